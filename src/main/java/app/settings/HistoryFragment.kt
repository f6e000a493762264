package app.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.preferences.protobuf.AdOrderContext
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.calendar.CalendarViewHolder
import app.callback.CustomCourseViewModel
import app.util.LazyFactory
import app.concurrent.BackgroundExecutor
import app.date.AppUtils
import app.debug.ui.WorkoutListAdapter
import app.events.HistoryUpdatedEvent
import app.history.HistoryListItem as ListItem
import app.factory.ViewModelInitializer
import app.listeners.ActionDispatcher
import app.listeners.ActivityActionHandler
import app.listeners.MultiActionClickListener
import app.listeners.MultiClickListener
import app.listeners.SwitchCallable
import app.navbar.NavigationBarHelper
import app.statusbar.StatusBarHelper
import app.utils.Analytics
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.view.LinearLayoutManagerWrap
import kotlin.jvm.internal.FunctionAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryFragment : BaseFragment() {
    lateinit var titleView: TextView
    var adapter: WorkoutListAdapter? = null
    lateinit var containerLayout: RelativeLayout
    lateinit var contentLayout: ConstraintLayout
    lateinit var recyclerView: RecyclerView
    lateinit var secondaryButton: TextView
    lateinit var footerLayout: LinearLayout
    lateinit var primaryButton: TextView

    val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            val action = intent.action
            if (!action.isNullOrEmpty() &&
                action == WorkoutUtils.decodeToUtf8("", "")
            ) {
                if (!isAdded) {
                    return
                }
                val calendarHolder = loader.value as CalendarViewHolder?
                calendarHolder?.populateWeekdays()
            }
        }
    }

      val viewModel = LazyFactory.create<Any?>(ViewModelInitializer(this, 10))

        val loader = LazyFactory.create<Any?>(ActionDispatcher(this, 13))



     val items = ArrayList<ListItem?>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!isHidden) {
            Analytics.track(
                getContext(),
                WorkoutUtils.decodeToUtf8("", ""),
                ""
            )
        }
    }

    override fun onPause() {
        super.onPause()
        getContext()?.unregisterReceiver(this.refreshReceiver)
    }

    override fun onResume() {
        val docContext = requireContext()
        super.onResume()
        if (!isHidden) {
            Analytics.track(
                getContext(),
                WorkoutUtils.decodeToUtf8("", ""),
                ""
            )
        }

        loadHistory()
        val intentFilter = IntentFilter()
        intentFilter.addAction(
            WorkoutUtils.decodeToUtf8(
                "",
                ""
            )
        )
       docContext?.let {
            AppUtils.registerReceiverCompat(it,refreshReceiver, intentFilter)
       }

    }

    override fun getLayoutResId() = R.layout.fragment_history

    override fun initViews() {
       val hostActivity = this.activity
        if (hostActivity != null) {
            StatusBarHelper.applyTo(hostActivity)
            NavigationBarHelper.applyTo(hostActivity)
        }
        val view = this.view ?: return
         containerLayout = view.findViewById(R.id.cl_update_consent_form)

        titleView = view.findViewById(R.id.tv_apply_message)
        recyclerView = view.findViewById(R.id.rv_islands)

        this.primaryButton = view.findViewById(R.id.tv_negative)
        secondaryButton = view.findViewById(R.id.tv_positive)
        contentLayout = view.findViewById(R.id.fl_native_common)
        footerLayout = view.findViewById(R.id.ll_premium_container)
        ViewCompat.setOnApplyWindowInsetsListener(
            this.titleView,
            InsetsListener(
                this.titleView, this
            )
        )
        ViewCompat.requestApplyInsets(this.titleView)
    }

    override fun initData() {
        if (isAdded) {
          val calendarHolder = loader.value as CalendarViewHolder
          calendarHolder.populateWeekdays()
        }
        val docContext = requireContext()
        val customCourseViewModel = this.viewModel.value as CustomCourseViewModel
        val historyList2 = items
        val listAdapter = WorkoutListAdapter(
            docContext,
            customCourseViewModel,
            historyList2,
            false
        )
        this.adapter = listAdapter
        if (context != null) {
            WorkoutUtils.decodeToUtf8("", "")
            recyclerView.setLayoutManager(
                LinearLayoutManagerWrap(context, 1)
            )
        }


        val preferencesManager = this.adapter
        recyclerView.setAdapter(preferencesManager)
       var newState = this.primaryButton
        val navHost = MultiClickListener(this, 8)
        newState.setOnClickListener(navHost)
        this.secondaryButton.setOnClickListener(
            MultiActionClickListener(
                this, 9
            )
        )
       val workoutRepository = (this.viewModel.value as CustomCourseViewModel)
        val courseData =  workoutRepository.courseData
        val modCButton =  ActivityActionHandler(this, 8)
        courseData.observe(
            this,
            ObserverWrapper(modCButton)
        )
    }

    class InsetsListener(private val view: View, private val fragment: HistoryFragment) :
        OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            WorkoutUtils.decodeToUtf8("", "")
            val systemInsets: Insets =
                if (Build.VERSION.SDK_INT >= 30) {
                    insets.getInsetsIgnoringVisibility(7 or 128)
                } else {
                    insets.getInsets(7 or 128)
                }
            val message = "updateParamsWithInsert:view=" + view + " height=" + systemInsets.top + " bottom =" + systemInsets.bottom
            if ( AdOrderContext.loggingEnabled) {
                Log.e(WorkoutUtils.decodeToUtf8("", ""), message)
            }
            val layoutParams = this.view.layoutParams as RelativeLayout.LayoutParams
            if (this.fragment.isAdded && !fragment.isRemoving && this.fragment.context != null) {
                layoutParams.topMargin =
                    systemInsets.top + this.fragment.getResources().getDimensionPixelOffset(
                        R.dimen.unity_fullscreen_submenu_height
                    )
            }
            this.view.layoutParams = layoutParams
            return insets
        }
    }

    class ObserverWrapper( private val function:ActivityActionHandler) :
        Observer<Any?>, FunctionAdapter {
        init {
            WorkoutUtils.decodeToUtf8("", "")
        }

        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun getFunctionDelegate()
        : Function<*> = function

        override fun equals(other: Any?): Boolean {
            var equal = false
            if (other is Observer<*> && other is FunctionAdapter) {
                equal = function == other.getFunctionDelegate()
            }
            return equal

        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    fun loadHistory() {
        BackgroundExecutor.execute(SwitchCallable(this, 8), 31)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateHistoryList(event: HistoryUpdatedEvent) {
        this.loadHistory()
    }

   companion object {
         const val DEFAULT_INDEX = 0

         init {
             WorkoutUtils.decodeToUtf8("", "")
         }
    }
}
