/*
 * Runs one deferred UI or cleanup step on a single target object, picked by an integer kind. The
 * caller builds it with the target and the kind, then posts or runs it. `run` casts `target` to
 * the type that kind expects and acts on that object's own fields and static helpers. The two
 * private extension properties at the end give `CountdownFragment`'s state fields the names that
 * kind 26 compares.
 */
package dispatch

import app.listeners.ActivityHolder
import app.reminder.AppSettings
import app.reminder.dialog.ActionPlayDialog
import app.reminder.dialog.ActionPlayDismissListener
import app.reminder.dialog.AutoDismissDialog
import app.reminder.dialog.BannerDialog
import app.reminder.dialog.ResetProgressDialog
import app.runner.TaskRunner
import app.workout.WorkoutUtils
import app.date.RatePromptManager
import app.date.RegionUtils
import app.utils.Analytics
import app.insight.util.ColorUtils
import app.feedback2.ActionFragment
import app.feedback2.FeedbackResultFragment
import app.feedback2.PreviewFragment
import app.guide.ScrollIndicator
import app.anim.AlphaUpdateListener
import ltd.sd.common.core.activity.PolicyActivity
import app.guide.ScrollListener
import app.settings.CountdownFragment
import app.settings.ExercisePlanFragment
import app.settings.WorkoutDetailFragment
import app.language.MultiLanguageUtil
import org.greenrobot.eventbus.EventBus
import app.model2.RefreshEvent
import ui.promo.MessageHelper
import ui.window.PostAction
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.parser.moshi.JsonReader
import com.zaldadex.insight.ui.detail.ArticleDetailActivity
import com.airbnb.lottie.utils.Utils
import com.google.android.material.textfield.TextInputLayout
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.ActionPauseActivity
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity
import prisatra.exercises.slim.face.yoga.activity.InsightLoadingActivity
import prisatra.exercises.slim.face.yoga.activity.MainActivity
import prisatra.exercises.slim.face.yoga.activity.MewActivity
import prisatra.exercises.slim.face.yoga.activity.SplashActivity
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityMuscle
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityTongue
import prisatra.exercises.slim.face.yoga.database.ExerciseStreakRepository
import prisatra.exercises.slim.face.yoga.iap.PayActivity2
import prisatra.exercises.slim.face.yoga.iap.PayActivity3
import prisatra.exercises.slim.face.yoga.iap.RemoveAdActivity
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar
import androidx.activity.ComponentActivity

// Runs one of several deferred actions on the target object, chosen by actionId.
class DelayedInitRunnable(
    val target: Any,
    val actionId: Int
) : Runnable {
    /**
     * Each run acts once. If `target` is not the type its kind casts to, `run` throws a
     * ClassCastException.
     */
    override fun run() {
        // Only the kinds listed below have their own branch. Every other value, including 1, 2, 3,
        // 12, 13 and 18, falls through to the `else` branch.
        when (actionId) {
        0 -> {
            val it = target as RecyclerHolder
            // A released holder is skipped, so its callback never sees a holder that was already
            // let go.
            if (!it.released) {
                it.callback.onDispatch(it)
            }
        }
        4 -> {
            val it = target as ActionPauseActivity
            ActionPauseActivity.finishWithResult(it)
        }
        5 -> {
            val it = target as ExerciseResultActivity
            // Clearing the flag first means the rest of this branch runs only on the first pass,
            // however often this kind is posted.
            if (it.firstLaunch) {
                it.firstLaunch = false
                val promptShown: Boolean =
                    RatePromptManager.showIfEligible(
                        it,
                        ActivityHolder(it)
                    )
                // The reminder path is tried only when the rating prompt did not show, so the two
                // never appear together.
                if (!promptShown) {

                    // The stored flag defaults to false. If it was never written, the reminder
                    // dialog is shown.
                    if (!AppSettings.getBoolean(
                            it,
                            WorkoutUtils.decodeToUtf8("", ""),
                            false
                        )
                    ) {
                        // The reminder is stored on the activity before the dialog opens, so the
                        // activity holds the same object the dialog shows.
                        val reminder = ExerciseResultActivity.defaultReminder()
                        it.reminderItem = reminder
                        it.showReminderDialog(reminder)
                    }
                }
            }
        }
        6 -> {
            val it = target as InsightLoadingActivity
            it.finish()
        }
        7 -> {
            val it = target as MewActivity
            // This guards against touching views or posting work for an activity that is closing.
            if (!it.isDestroyed && !it.isFinishing) {
                val eventName: String = WorkoutUtils.decodeToUtf8("", "")
                val prefix: String
                // The prefix depends only on the stored country, and both outcomes are built by
                // the same decoder call.
                if (RegionUtils.getStoredCountry(it) == WorkoutUtils.decodeToUtf8("", "")) {
                    prefix = WorkoutUtils.decodeToUtf8("", "")
                } else {
                    prefix = WorkoutUtils.decodeToUtf8("", "")
                }
                // The label is the prefix plus "1_" plus the current streak. For example, with a
                // streak of 3 the label ends in "1_3".
                Analytics.logEvent(
                    it,
                    eventName,
                    prefix + "1_" + ExerciseStreakRepository.getInstance(it).currentStreak
                )
                // Both views are hidden before the overlay is drawn over the content root.
                it.actionLabel.visibility = View.GONE
                it.dividerView.visibility = View.GONE
                MessageHelper.showOverlay(
                    it,
                    it.findViewById<View>(R.id.content) as ViewGroup,
                    it.getString(R.string.refresh_question_success),
                    it.unusedCount
                )
                // The events are refreshed locally, and then a `RefreshEvent` is broadcast for
                // other subscribers. After that, a `TaskRunner` with kind 8 is scheduled 2000 ms
                // later on the activity's handler.
                it.refreshEvents()
                EventBus.getDefault().post(RefreshEvent())
                it.handler.postDelayed(TaskRunner(it, 8), 2000)
            }
        }
        8 -> {
            val it = target as SplashActivity
            val startOffset: Int
            val endOffset: Int
            // Right-to-left layouts mirror the sweep. With a loading width of 100 and a progress
            // width of 300, left-to-right goes from -100 to 300, and right-to-left goes from 100
            // to -300.
            if (MultiLanguageUtil.isRtlLanguage(it)) {
                startOffset = it.loading.width
                endOffset = 0 - it.loadingProgress.width
            } else {
                startOffset = 0 - it.loading.width
                endOffset = it.loadingProgress.width
            }
            it.loading.visibility = View.VISIBLE
            // The new animator replaces any earlier one stored on the activity.
            it.titleAnimator = ObjectAnimator.ofFloat(
                it.loading,
                "translationX",
                startOffset.toFloat(),
                endOffset.toFloat()
            )
            // Each step re-reads the nullable property, so every setter is null-checked on its
            // own.
            val objectAnimator = it.titleAnimator
            if (objectAnimator != null) {
                objectAnimator.interpolator = AccelerateDecelerateInterpolator()
            }
            val objectAnimator2 = it.titleAnimator
            if (objectAnimator2 != null) {
                objectAnimator2.duration = 1000
            }
            val objectAnimator3 = it.titleAnimator
            if (objectAnimator3 != null) {
                // A repeat count of -1 is `ValueAnimator.INFINITE`, so the sweep loops until
                // something cancels it.
                objectAnimator3.repeatCount = -1
            }
            val objectAnimator4 = it.titleAnimator
            if (objectAnimator4 != null) {
                objectAnimator4.repeatMode = ObjectAnimator.RESTART
            }
            val objectAnimator5 = it.titleAnimator
            if (objectAnimator5 != null) {
                objectAnimator5.start()
            }
        }
        9 -> {
            val textInputLayout = target as TextInputLayout
            // Only the inner edit text is re-laid out. If the layout has no edit text, nothing
            // happens.
            textInputLayout.editText?.requestLayout()
        }
        10 -> {
            val it = target as GuideActivityMuscle
            // `canScrollVertically(1)` asks whether the content can still scroll down. The
            // indicator and listener are attached only when it can.
            if (it.scrollView.canScrollVertically(1)) {
                it.scrollIndicator = ScrollIndicator.create(
                    it.arrowImageFirst,
                    it.arrowImageSecond,
                    it.arrowLayout
                )
                it.scrollView.setOnScrollChangeListener(
                    ScrollListener(it, 0)
                )
            }
        }
        11 -> {
            val it = target as GuideActivityTongue
            val scrollView = it.scrollView
            // This screen's scroll view is nullable, so a missing view skips the indicator.
            if (scrollView != null && scrollView.canScrollVertically(1)) {
                it.scrollIndicator = ScrollIndicator.create(
                    it.arrowImageFirst,
                    it.arrowImageSecond,
                    it.arrowLayout
                )
                it.scrollView?.setOnScrollChangeListener(
                    ScrollListener(it, 1)
                )
            }
        }
        14 -> {
            val actionFragment = target as ActionFragment
            // Detached fragments are skipped, so views are not touched after the fragment leaves
            // its host.
            if (actionFragment.isAdded) {
                val progressBar: ProgressBar? = actionFragment.progressBar
                if (progressBar != null) {
                    // The bar's max is the action count and its progress is the current index. For
                    // example, 10 actions with index 4 show 4 of 10.
                    progressBar.max = actionFragment.session.actionList.size
                }
                val progressBar2: ProgressBar? = actionFragment.progressBar
                if (progressBar2 != null) {
                    progressBar2.progress = actionFragment.session.currentIndex
                }
            }
        }
        15 -> {
            val previewFragment = target as PreviewFragment
            if (previewFragment.isAdded) {
                // The animator emits ints from 0 to 127 over 300 ms to the update listener, while
                // the detail view slides in alongside it.
                val animator = ValueAnimator.ofInt(0, 127)
                animator.duration = 300
                animator.addUpdateListener(
                    AlphaUpdateListener(
                        previewFragment,
                        1
                    )
                )
                animator.start()
                val detailView = previewFragment.detailView
                val context = previewFragment.activity
                val height: Int
                // With no host activity, the start height is 0, so the view starts at the top and
                // does not visibly slide.
                if (context == null) {
                    height = 0
                } else {

                    val displayMetrics = DisplayMetrics()
                    // "window" is the window service name. `getRealMetrics` gives the full display
                    // height, including system bars.
                    val systemService: Any? = context.getSystemService("window")
                    (systemService as WindowManager).defaultDisplay.getRealMetrics(displayMetrics)
                    height = displayMetrics.heightPixels
                }
                // The view is placed just below the screen and made visible, then it animates its
                // translationY to 0 over 300 ms.
                detailView.y = height.toFloat()
                previewFragment.detailView.visibility = View.VISIBLE
                previewFragment.detailView.animate().translationY(0f).setDuration(300).start()
            }
        }
        16 -> {
            val feedbackResultFragment = target as FeedbackResultFragment
            if (feedbackResultFragment.isAdded) {
                val progressBar3: ProgressBar? = feedbackResultFragment.progressBar
                if (progressBar3 != null) {
                    progressBar3.max = feedbackResultFragment.session.actionList.size
                }
                val progressBar4: ProgressBar? = feedbackResultFragment.progressBar
                if (progressBar4 != null) {
                    progressBar4.progress = feedbackResultFragment.session.currentIndex
                }
            }
        }
        17 -> {
            val it = target as ComponentActivity
            it.invalidateMenu()
        }
        19 -> {
            Utils.closeQuietly(target as JsonReader)
        }
        20 -> {
            (target as LottieDrawable).invalidateSelf()
        }
        21 -> {
            val it = target as ActionPlayDialog
            // Any failure while starting the slide-out is caught and printed, so this runnable
            // does not throw.
            try {
                // The container slides down by the screen height in 300 ms. The listener is handed
                // the dialog so it can act when the slide ends.
                it.container.animate().translationY(it.context.resources.displayMetrics.heightPixels.toFloat()).setListener(
                    ActionPlayDismissListener(it)
                ).setDuration(300).start()
            } catch (th: Throwable) {
                val exception = th
                exception.printStackTrace()
            }
        }
        22 -> {
            val it = target as ResetProgressDialog
            // The host is cast to `MainActivity`, and the fragment is looked up by tag. The loop
            // runs only when the tag resolves to an `ExercisePlanFragment`.
            val fragment =
                (it.hostActivity as MainActivity).supportFragmentManager.findFragmentByTag(
                    WorkoutUtils.decodeToUtf8("", "")
                )
            if (fragment is ExercisePlanFragment) {
                // Every page the adapter holds is checked, and only `WorkoutDetailFragment`
                // entries are refreshed.
                for (next: Any? in fragment.adapter.fragmentsByPosition.values) {
                    if (next is WorkoutDetailFragment) {
                        next.refreshPlan()
                    }
                }
            }
        }
        23 -> {
            val it =
                target as AutoDismissDialog
            // The step is posted to the container's queue instead of being run here, so it runs on
            // a later pass of the view's message loop.
            it.container
                .post(PostAction(it, 19))
        }
        24 -> {
            val it =
                target as BannerDialog
            // The container is nullable. When it is null, nothing is posted.
            it.container?.post(TaskRunner(it, 18))
        }
        25 -> {
            val it = target as PolicyActivity
            PolicyActivity.showContent(it)
        }
        26 -> {
            val it =
                target as CountdownFragment
            // The countdown views switch to the rest state only while the fragment is attached.
            if (it.isAdded) {
                it.countdownLayout.visibility = View.GONE
                it.restLayout.visibility = View.VISIBLE
                it.nextText.visibility = View.VISIBLE
                it.countdownText.visibility = View.VISIBLE
                // The play view is shown and the countdown is reset only when the current state
                // equals the running state, as mapped below.
                if (it.currentState == it.runningState) {
                    it.playView2.visibility = View.VISIBLE
                    it.resetCountdown()
                }
            }
        }
        27 -> {
            val it = target as PayActivity2
            if (!it.isFinishing && !it.isDestroyed) {
                // Each pass advances the banner by one page with smooth scrolling, for example
                // from page 2 to page 3. Then the timer runnable is posted again after `delayMs`.
                it.bannerPager
                    .setCurrentItem(it.bannerPager.currentItem + 1, true)
                it.timerHandler.postDelayed(it.timerRunnable, it.delayMs)
            }
        }
        28 -> {
            val it = target as PayActivity3
            if (!it.isFinishing && !it.isDestroyed) {
                // The ripple starts only while the activity is alive.
                it.rippleView.start()
            }
        }
        else -> {
            // This branch handles every kind without its own branch, so those targets must be
            // `RemoveAdActivity`.
            val it = target as RemoveAdActivity
            if (!it.isFinishing && !it.isDestroyed) {
                it.rippleView.start()
            }
        }
    }
}
}

// The countdown page's state under the names that kind 26 uses.
private val CountdownFragment.currentState get() = actionStatus
/**
 * Kind 26 compares `actionStatus` with `statusReady` through these two names.
 */
private val CountdownFragment.runningState get() = statusReady
