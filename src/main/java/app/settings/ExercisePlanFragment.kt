package app.settings

import app.bridge.ActivityLambda
import app.debug.ui.WorkoutPagerAdapter
import android.content.Intent
import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import anim.PageTransformer
import app.base.BaseFragment
import app.workout.WorkoutUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.listeners.ActivityUpdateHandler
import app.settings.BottomInsetListener as ReminderTimeComparator
import prisatra.exercises.slim.face.yoga.R
import app.reminder.ExploreUtils
import app.workout.plan.UserNumFormatter
import security.SignatureChecker
import app.locale.LocaleChecker
import app.iap.ui.IapHelper as ClickAction
import app.utils.Analytics
import java.util.Arrays

class ExercisePlanFragment : BaseFragment() {
    val mode = 0x2
    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    private lateinit var leftLabel: TextView
    private lateinit var rightLabel: TextView
    private lateinit var statusText: TextView
    private lateinit var nextButton: View
    lateinit var pageBackground: View
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: WorkoutPagerAdapter
    var tabIndex = 0

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateCurrentFragment()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated() {
        viewPager = findViewById(R.id.view_pager) as ViewPager2
        tabLayout = findViewById(R.id.tab_layout) as TabLayout
        leftLabel = findViewById(R.id.left_label) as TextView
        rightLabel = findViewById(R.id.right_label) as TextView
        statusText = findViewById(R.id.iap_status_text) as TextView
        pageBackground = findViewById(R.id.page_background) as View
        nextButton = findViewById(R.id.next_button) as View
        viewPager.adapter = WorkoutPagerAdapter(requireActivity()).also {
            // The two day-by-day plans, then the custom plans' page.
            it.itemIds = arrayListOf(1403L, 1404L, 0L)
            it.fragmentsByPosition = ArrayMap()
            adapter = it
        }
        leftLabel.text = getString(R.string.ru_guo_ku_shang).uppercase()
        rightLabel.text = getString(R.string.hk_tag).uppercase()

        recyclerView = viewPager.getChildAt(0) as RecyclerView
        recyclerView.let {
            val dimension = resources.getDimension(R.dimen.face_slim_workout_type_item).toInt()
            it.setPadding(dimension, 0, dimension, 0)
        }
        ClickAction.removeAdsState.observe(this, Observer(ActivityUpdateHandler(this, 8)::invoke))
        recyclerView.clipToPadding = false

        TabLayoutMediator(tabLayout, viewPager, P.f_2(0)).attach()
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_exercise_plan
    }

    override fun setupViews() {

        val context = requireContext()
        // Compare part of the signing certificate with the expected value and abort on mismatch
        try {
            val signature = SignatureChecker.getSignature(context).substring(468, 499)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "726e6961311630140603550407130d4".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val last = SignatureChecker.random.nextInt(0, actual.size / 2)
                var result = 0x8000000
                for (i in 0..last) {
                    if (actual[i] != expected[i]) {
                        result = 16
                        break
                    }
                }
                if (result xor 0x8000000 != 0) {
                    SignatureChecker.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }
        LocaleChecker.check(context)

        statusText.let {
            val insetsListener = ReminderTimeComparator(it, this)
            ViewCompat.setOnApplyWindowInsetsListener(it, insetsListener)
            ViewCompat.requestApplyInsets(it)
        }

        rightLabel.setOnClickListener(PlanListClickListener(this))
        viewPager.setPageTransformer(PageTransformer(pageBackground, recyclerView))
        viewPager.registerOnPageChangeCallback(PagerPageChangeListener(this))
        nextButton.setOnClickListener(PayButtonListener(this))

        if (!UserNumFormatter.initialized) {
            UserNumFormatter.dialog = ActivityLambda(this, 18)
        }
    }

    fun updateCurrentFragment() {
        val fragment = childFragmentManager.findFragmentByTag("f$tabIndex")
        if (fragment is WorkoutDetailFragment) {
            Analytics.logEvent(
                fragment.context,
                WorkoutUtils.decodeToUtf8("", ""),
                ExploreUtils.getLabel(fragment.workoutId)
            )
            if (fragment.discountCard?.visibility == View.VISIBLE) {
                Analytics.logEvent(
                    fragment.context,
                    WorkoutUtils.decodeToUtf8("", ""),
                    WorkoutUtils.decodeToUtf8("", "")
                )
            }

        } else if (fragment is CustomPlanFragment) {
            Analytics.logEvent(
                fragment.requireContext(),
                WorkoutUtils.decodeToUtf8("", ""),
                ""
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && data != null) {
            val intExtra = data.getIntExtra(WorkoutUtils.decodeToUtf8("", ""), DEFAULT_TAB)
            viewPager.setCurrentItem(intExtra, false)
        }
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}
