package app.settings

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.k0_2
import androidx.emoji2.text.m_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.avo.module.WorkoutData
import java.lang.ref.WeakReference
import prisatra.exercises.slim.face.yoga.view.DiscountCardItemView
import prisatra.exercises.slim.face.yoga.view.UserFakeCarouselView
import kotlin.jvm.internal.FunctionAdapter
import app.base.BaseFragment
import app.workout.WorkoutUtils
import app.listeners.ActivityUpdateFunction
import app.listeners.ActivityUpdateHandler
import app.listeners.DispatchingCallback
import app.reminder.AppSettings
import app.reminder.DayItemVo as DayItem
import app.reminder.ExerciseProgressManager
import app.reminder.ExploreUtils
import app.date.RegionUtils
import app.iap.ui.IapHelper
import app.language.MultiLanguageUtil
import app.font.FontLoader
import app.adapter.ItemAdapter
import app.binders.DayItemBinder
import app.dispatch2.MultiDispatcher as DayItemAction
import app.text.StringFormatter
import app.click.ClickAction
import app.coroutines.CoroutineContexts
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import app.ui.StatusBarStyler
import app.ui.NavigationBarStyler

class WorkoutDetailFragment : BaseFragment() {
    var adapter: ItemAdapter? = null
    lateinit var carouselView: UserFakeCarouselView
    var workoutData: WorkoutData? = null
    var discountCard: DiscountCardItemView? = null
    lateinit var exerciseIds: List<Int>
    lateinit var infoView: TextView
    val items: ArrayList<Any> = ArrayList()
    var workoutId: Long = 1403
    var pendingRefresh: Boolean = false
    lateinit var progressBar: ProgressBar
    lateinit var recyclerView: RecyclerView
    lateinit var countView: TextView
    lateinit var spacer: Space
    lateinit var thumbnailView: ImageView
    private var variant = 0
    lateinit var titleView: TextView
    private var viewModel: PlanModel? = null

    override fun bindViews() {
        variant = 0
        val arguments = this.arguments
        if (arguments != null) {
            variant = arguments.getInt(KEY_PAGE_TYPE, 0)
            workoutId = arguments.getLong(KEY_WORKOUT_ID, 1403)
        }
        thumbnailView = findView(2131362485) as ImageView
        titleView = findView(2131362811) as TextView
        countView = findView(2131363378) as TextView
        recyclerView = findView(2131362810) as RecyclerView
        carouselView = findView(2131363379) as UserFakeCarouselView
        spacer = findView(2131363038) as Space
        infoView = findView(2131362829) as TextView
        progressBar = findView(2131362823) as ProgressBar
        discountCard = findView(2131362216) as DiscountCardItemView?
        m_2.g(thumbnailView)
    }

    override fun getLayoutId(): Int {
        return if (AppSettings.isEnabled(context)) {
            2131558592
        } else {
            2131558591
        }
    }

    override fun bindData() {
        context?.let {
            StatusBarStyler.style(it)
            NavigationBarStyler.style(it)
        }
        spacer.visibility = View.GONE
        if (variant == 0 && !IapHelper.hasRemoveAds() && !ExerciseProgressManager.getInstance().syncing && !RegionUtils.isFlagSet(activity) && RegionUtils.isTargetRegion(
                context
            )
        ) {
            discountCard?.visibility = View.VISIBLE
        } else {
            discountCard?.visibility = View.GONE
        }
        IapHelper.removeAdsState.observe(this, FunctionObserver(ActivityUpdateHandler(this, 7)))
        this.exerciseIds = (if (ExploreUtils.isExploreId(workoutId)) emptyList() else ExploreUtils.getItem(workoutId)
            .iconIds)
        thumbnailView.setImageResource(if (ExploreUtils.isExploreId(workoutId)) 0 else ExploreUtils.getItem(workoutId).backgroundRes)
        titleView.text = ExploreUtils.getItem(workoutId).getTitle(requireContext())
        if (MultiLanguageUtil.isRtlLanguage(requireContext())) {
            titleView.setTypeface(
                FontLoader.load(
                    2131296260,
                    requireContext()
                )
            )
        }
        val exploreId = if (ExploreUtils.isExploreId(workoutId)) -1 else ExploreUtils.getItem(workoutId).type
        viewModel = PlanModel(exploreId)
        val str = getString(2131952276)
        val countText = (if (ExploreUtils.isExploreId(workoutId)) "" else ExploreUtils.getItem(workoutId).formatTime(workoutId)).toString()
        countView.text = StringFormatter.format(arrayOf<Any>(countText), 1, str, "EG8gbRF0Qi5HLik=", "o6x4Cgpb")
        if (k0_2.G(requireContext())) {
            val generatedParams = carouselView.layoutParams as ConstraintLayout.LayoutParams
            generatedParams.leftMargin =
                resources.getDimensionPixelOffset(2131165733)
            carouselView.layoutParams = generatedParams
        }
        val adapter = ItemAdapter()
        this.adapter = adapter
        adapter.register(
            DayItem::class.java,
            DayItemBinder(DayItemAction(this, 23))
        )
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), 1, false)
        val adapter2 = this.adapter
        adapter2?.setItems(items)
        recyclerView.adapter = this.adapter
        recyclerView.addItemDecoration(ItemOffsetDecoration(this))
        pendingRefresh = true
        val workoutData = WorkoutData()
        workoutData.setId(workoutId)
        this.workoutData = workoutData
        if (context != null) {
            val workoutData2 = this.workoutData
            workoutData2?.setName(ExploreUtils.getDescription(context!!, workoutId))
        }
        val planViewModel = viewModel
        if (planViewModel != null) {
            val liveDataNotifier = planViewModel.dayListAlias
            if (liveDataNotifier != null) {
                val dayListCallback: DispatchingCallback =
                    DispatchingCallback(this, 5)
                liveDataNotifier.observe(this, FunctionObserver(dayListCallback))
            }
        }
        val vm2 = viewModel
        if (vm2 != null) {
            val summaryData = vm2.summaryAlias
            if (summaryData != null) {
                val summaryCallback = ActivityUpdateFunction(this, 3)
                summaryData.observe(this, FunctionObserver(summaryCallback))
            }
        }
        refreshPlan()
    }

    override fun onAttach(context: FragmentActivity) {
        super.onAttach(context)
        WeakReference(context)
    }

    fun refreshPlan() {
        if (!isAdded) return
        val plan = viewModel
        if (plan != null) {
            CoroutineLauncher.launch(
                CoroutineContexts.scope(Dispatchers.IO),
                null,
                PlanUpdateSuspend(plan, null),
                   3
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (!pendingRefresh) {
            refreshPlan()
            return
        }
        pendingRefresh = false
        carouselView.setImages(exerciseIds)
    }

    class FunctionObserver(private val clickAction: ClickAction) : Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> {
            return clickAction as Function<*>
        }

        override fun onChanged(o: Any?) {
            clickAction.invoke(o)
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && (clickAction as Function<*>) == other.functionDelegate
        }

        override fun hashCode(): Int {
            return (clickAction as Function<*>).hashCode()
        }
    }
    companion object {
        @JvmField
        val KEY_PAGE_TYPE: String =
            WorkoutUtils.decodeToUtf8("", "")

        @JvmField
        val KEY_WORKOUT_ID: String =
            WorkoutUtils.decodeToUtf8("", "")
    }
}
