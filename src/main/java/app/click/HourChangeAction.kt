/*
 * Routes callbacks from many unrelated listener interfaces into one object, using the integer mode
 * to decide what each callback does to the target it was built with. A single interface method can
 * therefore serve several modes, such as exercise-screen versus result-screen ad results. Other
 * methods ignore the mode and always cast the target to one fixed type. The caller must pair the
 * mode with a target of the matching type, since every branch casts unchecked and a mismatch
 * throws ClassCastException at callback time.
 */
package app.click

import app.ads.AdManager
import app.ads.HighResultAd
import app.ads.NewUserResultAd
import app.ads.ResultInterstitialAd
import app.ads.SplashAdManager
import app.splash.SplashConfig
import app.event.ExitConfirmEvent
import listener.AdListeners.AdEventListener
import prisatra.exercises.slim.face.yoga.activity.ActionActivity
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity
import prisatra.exercises.slim.face.yoga.activity.SplashActivity
import prisatra.exercises.slim.face.yoga.view.NumberPickerView
import app.listeners.SplashNavigationRunnable
import app.reminder.dialog.ReminderDialog

/**
 * Shared callback whose behaviour is chosen by [secondaryInstance]; [targetInstance] is the object it acts on.
 */
class HourChangeAction(
    val targetInstance: Any?,
    val secondaryInstance: Int
) : AdEventListener,
    NumberPickerView.OnValueChangeListener {

    /**
     * Receives a yes or no result. On false, the three result interstitials are released before
     * leaving the screen or starting its intro animation.
     */
    override fun b(result: Boolean) {
        val target = targetInstance
        when (secondaryInstance) {
            8 -> {
                val htmlAudioExpandActivity = target as ActionActivity
                htmlAudioExpandActivity.restoredFlag = result
                if (!result) {
                    NewUserResultAd.getInstance().release(htmlAudioExpandActivity)
                    HighResultAd.getInstance().release(htmlAudioExpandActivity)
                    ResultInterstitialAd.getInstance().release(htmlAudioExpandActivity)
                    htmlAudioExpandActivity.onQuitExerciseEvent(ExitConfirmEvent())
                }
            }
            else -> {
                // Any mode other than 8 is assumed to be the exercise result screen; the
                // permission wait ends whatever the result.
                val exerciseResultActivity = target as ExerciseResultActivity
                exerciseResultActivity.animStarted = result
                exerciseResultActivity.waitingForPermission = false
                if (!result) {
                    NewUserResultAd.getInstance().release(exerciseResultActivity)
                    HighResultAd.getInstance().release(exerciseResultActivity)
                    ResultInterstitialAd.getInstance().release(exerciseResultActivity)
                    if (exerciseResultActivity.starView1 != null) {
                        exerciseResultActivity.startIntroAnimation()
                    }
                }
            }
        }
    }

    /**
     * Only the new value is used; it becomes the reminder's hour directly, with no range check.
     */
    override fun onValueChange(oldValue: Int, hour: Int) {
        val reminderDialog = targetInstance as ReminderDialog
        reminderDialog.reminder.hour = hour
    }

    /**
     * Decides whether the splash screen waits for an ad. Navigation is posted for one second
     * before the consent UI's last shown time elapses. A splash ad is loaded only when nothing is
     * cached.
     */
    fun onConsentResult(result: Any?) {
        val lastShownTime = SplashConfig.getInstance().lastShownTime
        val splashActivity = targetInstance as SplashActivity
        // For example, a lastShownTime of 3500 ms posts navigation after 2500 ms, and a value of
        // 1000 or less posts nothing.
        if (lastShownTime > 1000L) {
            splashActivity.handler.postDelayed(SplashNavigationRunnable(splashActivity, 1), lastShownTime - 1000)
        }
        val skipAds = SplashAdManager.shouldSkipAd(splashActivity)
        val callbacks = splashActivity.callbacks
        // An ad is loaded only if skipping is off and none of the four ad sources already holds an
        // ad. Otherwise the callbacks finish at once with true.
        if (!skipAds
            && !NewUserResultAd.getInstance().hasAd(splashActivity)
            && !HighResultAd.getInstance().hasAd(splashActivity)
            && !ResultInterstitialAd.getInstance().hasAd(splashActivity)
            && !AdManager.hasAd(splashActivity)
        ) {
            SplashConfig.getInstance()
            SplashAdManager.setCallback(callbacks)
            SplashAdManager.showSplash(splashActivity)
            // Returning here leaves completion to the callbacks registered as the ad manager's
            // listener.
            return
        }
        callbacks.onAdClosed(true)
    }
}
