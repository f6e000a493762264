package app.settings

import app.bridge.ActivityLambda
import app.base.BaseFragment
import app.callback.CustomCourseViewModel
import app.callback.ItemProvider
import app.adapter.ItemAdapter
import app.ui.listener.ItemClickBase
import bus.LiveBus
import app.exercise.dao.Exercise
import app.iap.ui.IapHelper
import app.listeners.ActionDispatcher
import app.listeners.ActivityActionHandler
import app.listeners.FactoryLambda
import app.reminder.dialog.ConfirmDialog
import app.reminder.dialog.ReminderDialog
import app.security.CertificateGuard
import app.security.SignatureGuard
import strings.StringDecoder
import app.util.LazyFactory
import app.utils.Analytics
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Arrays
import java.util.Locale
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.custom.CustomExerciseSheet
import prisatra.exercises.slim.face.yoga.activity.custom.binder.CustomPlanBinder
import prisatra.exercises.slim.face.yoga.iap.PayActivity

class CustomPlanFragment : BaseFragment(), ConfirmDialog.Listener {

    var titleText : TextView? = null
    var leftLabel : TextView? = null
    var rightLabel : TextView? = null
    var hintLabel : TextView? = null
    var planList : RecyclerView? = null
    var proBanner : View? = null
    var emptyView : View? = null

    val adapter : ItemAdapter by LazyFactory.create(ItemProvider(5))

    var currentItem : Exercise? = null
    var planItems : MutableList<Exercise> = mutableListOf()
    val viewModel : CustomCourseViewModel by LazyFactory.create(ActionDispatcher(this , 11))
    private val loadingDialog : ConfirmDialog by LazyFactory.create(FactoryLambda(this , 3))
    var reminderDialog: ReminderDialog? = null
    var pendingDeleteItem: Exercise? = null

    override fun onCancel() {
        loadingDialog.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_activity
    }

    override fun bindViews() {
        val root = view?: return
        titleText = root.findViewById(R.id.custom_back)
        leftLabel = root.findViewById(R.id.custom_add)
        rightLabel = root.findViewById(R.id.custom_del)
        hintLabel = root.findViewById(R.id.custom_level)
        planList = root.findViewById(R.id.custom_list)
        proBanner = root.findViewById(R.id.act_pro)
        emptyView = root.findViewById(R.id.room_iv)

        titleText?.let {
            it.text = context?.resources?.getString(R.string.planner_custom)
        }
        val sheet = CustomExerciseSheet()
        titleText?.setOnClickListener(object : ItemClickBase() {
            override fun handleClick(v: View) {
                Analytics.logEvent(
                    requireContext() ,
StringDecoder.decode("" , "") ,
""
                )
                if (IapHelper.hasRemoveAds().not() && planItems.size > 0) {
                    PayActivity.launch(requireActivity() , StringDecoder.decode("" , "") , null)
                } else {
                    sheet.show(parentFragmentManager , TAG)
                }
            }
        })
    }

    override fun deleteSelected() {
        Analytics.logEvent(
            requireContext(),
StringDecoder.decode("" , "") ,
            ""
        )
        pendingDeleteItem?.let {
            viewModel.deletePlan(it.id)

            val index = planItems.indexOf(it)
            adapter.notifyItemRemoved(index)
            planItems.remove(it)
            if (planItems.isEmpty()) updateListVisibility()
        }
    }

    override fun initViews() {
        val ctx = requireContext()
        // Integrity checks: on even milliseconds only a random-length prefix is compared, otherwise the whole fragment.
        try {
            val actual = SignatureGuard.getSignature(ctx).substring(2588, 2619).toByteArray()
            val expected = "d9d690936dcf06997e2e98187344526".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val checkUntil = SignatureGuard.random.nextInt(0, actual.size / 2)
                for (i in 0..checkUntil) {
                    if (actual[i] != expected[i]) SignatureGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.fail()
            }
        } catch (ex : Exception) {
            ex.printStackTrace()
            SignatureGuard.fail()
        }
        try {
            val actual = CertificateGuard.getCertificate(ctx).substring(119, 150).toByteArray()
            val expected = "4061302555331133011060355040813".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val checkUntil = CertificateGuard.random.nextInt(0, actual.size / 2)
                for (i in 0..checkUntil) {
                    if (actual[i] != expected[i]) CertificateGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                CertificateGuard.fail()
            }
        } catch (ex : Exception) {
            ex.printStackTrace()
            CertificateGuard.fail()
        }
        leftLabel?.let {
            it.text = getString(R.string.my_list).uppercase(Locale.ROOT)
        }
        rightLabel?.let {
            it.text = getString(R.string.del_text).uppercase(Locale.ROOT)
        }

        IapHelper.removeAdsState.observe(this) {
            if (IapHelper.hasRemoveAds()) {
                proBanner?.visibility = View.GONE
            } else {
                proBanner?.visibility = View.VISIBLE
            }
        }
        rightLabel?.setOnClickListener(PayClickListener(this))
        if (IapHelper.hasRemoveAds()) {
            if (IapHelper.hasRemoveAds()) {
                proBanner?.visibility = View.GONE
            } else {
                proBanner?.visibility = View.VISIBLE
            }
        }
        planList?.layoutManager = LinearLayoutManager(requireContext())
        planList?.adapter = adapter
        viewModel.planData.observe(this) {
            it?.let { items ->
                planItems.clear()
                planItems.addAll(items)
                updateListVisibility()
            }
        }
        planList?.addOnScrollListener(PagingScrollListener(this))
        LiveBus.get(planKey).observe(this) {
            (it as? Exercise)?.let { it1 ->
                planItems.add(0, it1)
                adapter.notifyItemInserted(0)
                planList?.scrollToPosition(0)
                if (planItems.size == 1) updateListVisibility()
            }
        }
        adapter.register(Exercise::class.java , CustomPlanBinder(PlanActionHandler(this) , ActivityLambda(this , 17)))
        val toastHandler = ActivityActionHandler(this , 7)
        viewModel.toastEvent.observe(this) { toastHandler.invoke(it) }
        viewModel.loadingState.observe(this) { }
        viewModel.refreshList()
    }

    fun updateListVisibility() {
        if (planItems.isNotEmpty()) {
            planList?.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE
            adapter.setItems(planItems)
            adapter.notifyDataSetChanged()
        } else {
            planList?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        }
    }

    companion object {
        val TAG: String = CustomPlanFragment::class.java.simpleName
        val planKey = StringDecoder.decode("" , "")
    }
}
