package prisatra.exercises.slim.face.yoga.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.iap.ui.IapHelper
import app.listeners.MainBooleanCallback
import app.settings.ExerciseListFragment
import app.settings.ExercisePlanFragment
import app.settings.HistoryFragment
import app.settings.SettingsFragment
import base.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import prisatra.exercises.slim.face.yoga.R
import strings.StringDecoder
import ui.systembar.GdprConsent
import ads.MainAdController
import app.insight.InsightRepository
import app.insight.updateData
import app.utils.AppContextHolder
import kotlinx.coroutines.launch

/**
 * The main screen: hosts the four tabs (exercises, plan, history, settings) above a bottom
 * navigation bar, with a banner ad container between them.
 */
class MainActivity : BaseActivity() {
    lateinit var adContainer: FrameLayout
    private lateinit var navigation: BottomNavigationView

    /** Set while one of this screen's dialogs is showing; its dismiss listener clears it. */
    @JvmField
    var dialogShown = false

    /** Set when a screen opened from here (the rate prompt) should be followed by a dialog on return. */
    @JvmField
    var showDialogOnResume = false

    private val tabIds = intArrayOf(R.id.tab_exercise, R.id.tab_plan, R.id.tab_history, R.id.tab_settings)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRunning = true
        // Builds the insight lists that the tabs observe, one load at a time.
        val insights = InsightRepository.getInstance()
        if (insights.job == null) insights.job = AppContextHolder.scope.launch { updateData(insights) {} }
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initViews() {
        adContainer = findViewById(R.id.ad_layout)
        navigation = findViewById(R.id.bottom_navigation)
        navigation.setOnItemSelectedListener { item ->
            showTab(tabIds.indexOf(item.itemId))
            true
        }
        val index = intent.getIntExtra(StringDecoder.decode("NmU5ZQ50AmRsdFFi", "DvNlvF0t"), 0)
        navigation.selectedItemId = tabIds[if (index in tabIds.indices) index else 0]
        IapHelper.removeAdsState.observe(this, MainActivityObserver(MainBooleanCallback(this, 0) as (Any?) -> Unit))
        MainBooleanCallback(this, 1).invoke(!IapHelper.hasRemoveAds())
        updateAdVisibility()
    }

    private fun showTab(index: Int) {
        val manager = supportFragmentManager
        val tag = TAB_TAGS[index]
        val transaction = manager.beginTransaction()
        for (other in TAB_TAGS) {
            val fragment = manager.findFragmentByTag(other) ?: continue
            if (other == tag) transaction.show(fragment) else transaction.hide(fragment)
        }
        if (manager.findFragmentByTag(tag) == null) {
            transaction.add(R.id.container, createTab(index), tag)
        }
        transaction.commitAllowingStateLoss()
    }

    private fun createTab(index: Int): Fragment = when (index) {
        1 -> ExercisePlanFragment()
        2 -> HistoryFragment()
        3 -> SettingsFragment()
        else -> ExerciseListFragment()
    }

    /** Brings the user back to the first tab. */
    fun resetToHome() {
        navigation.selectedItemId = tabIds[0]
    }

    /** The guide was run again while this screen stayed open: show its first tab afresh. */
    fun onGuideFinished() {
        resetToHome()
    }

    /** Hides the banner once ads are removed, else loads one into the container. */
    fun updateAdVisibility() {
        if (IapHelper.hasRemoveAds()) {
            adContainer.visibility = View.GONE
            adContainer.removeAllViews()
        } else {
            MainAdController.load(this, MainAdCallbacks(this))
        }
    }

    /** Asks for ad consent where the region requires it. */
    fun showConsentIfNeeded() {
        GdprConsent.initConsentManager(this)
    }

    /** The plan list opened from the plan tab (PlanListClickListener) answers here: its choice goes on to that tab. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentByTag(TAB_TAGS[1])?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        isRunning = false
        super.onDestroy()
    }

    companion object Launcher {
        private val TAB_TAGS = arrayOf("exercise", "plan", "history", "settings")

        @JvmField
        val LAUNCHER: Launcher = this

        /** True while a main screen exists. */
        @JvmStatic
        var isRunning = false

        /** Opens the main screen once the guide is done. */
        fun start(activity: Activity) {
            launch(activity)
        }

        /** Opens the main screen. */
        fun launch(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun launch(launcher: Launcher, context: Context) {
            launcher.launch(context)
        }
    }
}
