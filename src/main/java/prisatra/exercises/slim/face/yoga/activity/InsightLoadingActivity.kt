/*
 * Shows a loading screen before an insight article opens, and uses the readiness of several ad
 * singletons to decide whether to start an ad flow, post a runner to the handler, or open the
 * article at once. start() puts the article and a flag into the intent. readArgs stores them and
 * arms a timeout whose delay depends on access. onCreate gives every ad this screen's tag,
 * observes events under that tag, and calls loadAndShow on a fresh launch. prepareAndNavigate is
 * the common exit: it opens the article, cancels the timeout and clears the pending ad state that
 * the other steps share.
 */
package prisatra.exercises.slim.face.yoga.activity

import ui.window.PostAction
import app.ads.AdFlowController
import app.ads.AdManager
import app.ads.HighResultAd
import app.ads.NewUserResultAd
import app.ads.ResultInterstitialAd
import app.ads.RestFirstNewUserAds
import app.ads.RestInterstitialAd
import app.ads.RestThirdNewUserAds
import app.ads.SplashNewUserAds
import app.ads.SplashTestBAds
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.model.ArticleItem
import base.BaseActivity
import bus.EventBus
import dispatch.DelayedInitRunnable
import app.iap.ui.IapHelper
import app.insight.InsightArticleHelper
import prisatra.exercises.slim.face.yoga.R
import java.util.concurrent.atomic.AtomicReference
import app.listeners.DispatchingCallback
import app.reminder.ExerciseProgressManager
import runner.DeferredRunner
import app.runner.TaskRunner
import app.date.ActivityTracker
import app.workout.WorkoutUtils

/**
 * Loading page that opens the insight article and shows an interstitial ad
 * on the current activity when one is ready.
 */
class InsightLoadingActivity : BaseActivity() {

    /**
     * Main-thread handler that holds the timeout and the delayed runners; removeCallbacks only
     * cancels runnables posted to this same instance.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var insight: ArticleItem? = null
    /**
     * Set from the intent flag; while true, regaining window focus starts the ad flow again.
     * Cleared by prepareAndNavigate and onBackPressed.
     */
    private var pendingShow = false
    /**
     * True when onCreate already started the ad flow before super.onCreate; it keeps loadAndShow
     * from opening the article in the branch where no result ad is ready.
     */
    private var autoStarted = false

    /**
     * Set only at the end of onCreate, so focus changes that arrive during creation are ignored.
     */
    private var windowReady = false

    private var finished = false

    companion object Launcher {

        private val EXTRA_DATA = WorkoutUtils.decodeToUtf8("", "")
        private val EXTRA_FLAG = WorkoutUtils.decodeToUtf8("", "")

        @JvmStatic
        fun start(context: Activity, item: ArticleItem?, pendingOpenOnAdClosed: Boolean) {
            val intent = Intent(context, InsightLoadingActivity::class.java)
            intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), item)
            intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), pendingOpenOnAdClosed)
            context.startActivity(intent)
            context.overridePendingTransition(
                R.anim.insight_detail_push_enter,
                R.anim.insight_detail_push_exit,
            )
        }
    }

    /**
     * Posted in readArgs; removed in onPause while an ad shows, in prepareAndNavigate and in
     * onBackPressed.
     */
    private val timeoutRunnable = PostAction(this, 7)

    override fun getLayoutResId(): Int = R.layout.activity_insight_detail

    override fun isBackEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {

        // Checks only the splash and result interstitials; the Rest ads take no part in this test.
        val contentAdsReady = SplashNewUserAds.getInstance().isReady(this) ||
                SplashTestBAds.getInstance().isReady(this) ||
                NewUserResultAd.getInstance().isReady(this) ||
                HighResultAd.getInstance().isReady(this) ||
                ResultInterstitialAd.getInstance().isReady(this)
        // The ad flow starts here only on a fresh launch with none of these ads ready and
        // AdManager unavailable, and it runs before super.onCreate; a recreated activity skips
        // this step.
        if (!contentAdsReady && !AdManager.isAvailable(this) && savedInstanceState == null) {
            WorkoutUtils.decodeToUtf8("", "")
            WorkoutUtils.decodeToUtf8("", "")
            WorkoutUtils.decodeToUtf8(
                "",
                ""
            )
            autoStarted = true
            showAd()
        }
        super.onCreate(savedInstanceState)
        WorkoutUtils.decodeToUtf8("", "")
        // Every ad singleton gets this screen's tag, and the same tag selects the event channel
        // observed below.
        val placementId = tag
        SplashNewUserAds.getInstance().tag = placementId
        SplashTestBAds.getInstance().tag = placementId
        WorkoutUtils.decodeToUtf8("", "")
        NewUserResultAd.getInstance().tag = placementId
        HighResultAd.getInstance().tag = placementId
        ResultInterstitialAd.getInstance().tag = placementId
        WorkoutUtils.decodeToUtf8("", "")
        RestInterstitialAd.getInstance().tag = placementId
        RestFirstNewUserAds.getInstance().tag = placementId
        RestThirdNewUserAds.getInstance().tag = placementId
        WorkoutUtils.decodeToUtf8("", "")
        val adClosedEvent = EventBus.get(placementId)
        val callback = DispatchingCallback(this, 2)
        adClosedEvent.observeEvent(this, InsightLoadingActivityObserver(callback))
        // Skipped on recreation, so restoring state does not run the ad and navigation step a
        // second time.
        if (savedInstanceState == null) {
            loadAndShow()
        }
        windowReady = true
    }

    override fun onPause() {
        super.onPause()
        val anyAdShowing =
            NewUserResultAd.getInstance().isShown || HighResultAd.getInstance()
                .isShown || SplashNewUserAds.getInstance().isShown || SplashTestBAds.getInstance().isShown ||
                    RestInterstitialAd.getInstance().isShown || RestFirstNewUserAds.getInstance().isShown ||
                    RestThirdNewUserAds.getInstance().isShown
        // Keeps the timeout from firing while one of these ads covers the screen.
        if (anyAdShowing) handler.removeCallbacks(timeoutRunnable)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Acts only after onCreate has finished, and shows the ad only while pendingShow is still
        // set, that is, before prepareAndNavigate or a back press has cleared it.
        if (hasFocus && windowReady && !finished) {
            WorkoutUtils.decodeToUtf8("", "")
            WorkoutUtils.decodeToUtf8("", "")
            if (pendingShow) {
                showAd()
            }
        }
    }

    override fun readArgs() {
        // A missing extra leaves insight null, and prepareAndNavigate then opens no article.
        intent.getSerializableExtra(EXTRA_DATA)?.let { insight = it as ArticleItem }
        pendingShow = intent.getBooleanExtra(EXTRA_FLAG, false)
        // Users for whom hasAccess returns true wait 15000 ms before the timeout fires; all others
        // wait 5000 ms.
        handler.postDelayed(
            timeoutRunnable,
            if (ExerciseProgressManager.getInstance().hasAccess()) 15000L else 5000L
        )
    }

    /** Starts the ad flow on the current foreground activity, or on this one. */
    private fun showAd() {
        // Falls back to this screen when the tracker holds no activity or its reference has been
        // cleared.
        val currentActivity = (ActivityTracker.currentActivity?.get() as Activity?) ?: this
        WorkoutUtils.decodeToUtf8("", "")
        currentActivity.localClassName
        AdFlowController.showFlow(currentActivity)
    }

    /**
     * The order of the when branches sets the priority: splash ads first, then AdManager, then the
     * case where no result ad is ready, then a ready result ad. For example, with the splash ads
     * not ready and AdManager available, the second branch opens the article and posts
     * DeferredRunner after 10 ms.
     */
    private fun loadAndShow() {
        val activity = (ActivityTracker.currentActivity?.get() as Activity?) ?: this
        // The posted runners receive this reference, not the activity itself.
        val activityRef = AtomicReference<Activity?>(activity)

        // When purchases are allowed, the article opens with no ad step.
        if (IapHelper.isPurchaseAllowed()) {
            prepareAndNavigate(this)
            return
        }

        val isContentAdReady = SplashNewUserAds.getInstance().isReady(activity) ||
                SplashTestBAds.getInstance().isReady(activity)

        when {
            isContentAdReady -> {
                prepareAndNavigate(this)
                handler.postDelayed(TaskRunner(activityRef, 7), 10L)
                if (!autoStarted) {
                    WorkoutUtils.decodeToUtf8("", "")
                }
            }

            AdManager.isAvailable(activity) -> {
                prepareAndNavigate(this)
                handler.postDelayed(DeferredRunner(activityRef, 2), 10L)
                if (!autoStarted) {
                    WorkoutUtils.decodeToUtf8("", "")
                }
            }

            // No ad ready — navigate to detail immediately; nothing will play anyway.
            !NewUserResultAd.getInstance().isReady(activity) &&
                    !HighResultAd.getInstance().isReady(activity) &&
                    !ResultInterstitialAd.getInstance().isReady(activity) -> {
                // Uses the foreground activity as context. If onCreate already started the ad
                // flow, nothing opens here and the timeout stays armed.
                if (!autoStarted) prepareAndNavigate(activity)
            }

            else -> {
                prepareAndNavigate(this)
                handler.postDelayed(PostAction(activityRef, 8), 10L)
                if (!autoStarted) {
                    WorkoutUtils.decodeToUtf8("", "")
                }
            }
        }
    }

    /**
     * Common exit for every path: opens the article in a one-item list through context, then
     * undoes this screen's ad state. Only the five content ad tags are cleared; the Rest ad tags
     * keep this screen's tag.
     */
    fun prepareAndNavigate(context: Activity) {
        WorkoutUtils.decodeToUtf8("", "")

        WorkoutUtils.decodeToUtf8("", "")

        insight?.let {
            InsightArticleHelper.ArticleDetailLauncher.openArticleDetail(
                context,
                arrayListOf(it),
                WorkoutUtils.decodeToUtf8("", "")
            )
        }
        // Cancelling the timeout and clearing pendingShow stop both the timeout and
        // onWindowFocusChanged from acting after navigation.
        handler.removeCallbacks(timeoutRunnable)
        pendingShow = false
        SplashNewUserAds.getInstance().tag = ""
        SplashTestBAds.getInstance().tag = ""
        NewUserResultAd.getInstance().tag = ""
        HighResultAd.getInstance().tag = ""
        ResultInterstitialAd.getInstance().tag = ""
        AdManager.clearPending()
        // DelayedInitRunnable receives this activity, not context, and runs 300 ms later.
        handler.postDelayed(DelayedInitRunnable(this, 6), 300L)
    }

    override fun finish() {
        // The close animation is set after super.finish so that it applies to this exit.
        super.finish()
        overridePendingTransition(
            R.anim.insight_detail_close_enter,
            R.anim.insight_detail_close_exit,
        )
    }

    /** Cancels the timeout and clears the screen tag of the ads. */
    override fun onBackPressed() {
        super.onBackPressed()
        handler.removeCallbacks(timeoutRunnable)
        pendingShow = false
        SplashNewUserAds.getInstance().tag = ""
        SplashTestBAds.getInstance().tag = ""
        NewUserResultAd.getInstance().tag = ""
        HighResultAd.getInstance().tag = ""
        ResultInterstitialAd.getInstance().tag = ""
        // Unlike prepareAndNavigate, this opens no article and posts no delayed runner.
        AdManager.clearPending()
    }
}
