/*
 * Coordinates the two splash slots, SplashNewUserAds and SplashTestBAds, through one object. It
 * stores a callback and a listener and copies each onto both slot singletons. showSplash decides
 * whether to start a splash and picks the slot by ExerciseProgressManager's unlocked flag.
 * showLoaded and showWithListener show whichever slot is ready, trying SplashNewUserAds first. The
 * slots receive only what was stored through setCallback or setListener, so those calls must come
 * before showing.
 */
package app.ads

import androidx.appcompat.app.AppCompatActivity as ActivityRef
import android.app.Activity
import strings.StringDecoder
import app.reminder.ExerciseProgressManager
import app.splash.SdkInitializer
import common.AppUtils
import listener.AdListeners.AdEventListener

object SplashAdManager {

    /**
     * Private, so setCallback is the only way to change it; setCallback also copies the new value
     * onto both slots.
     */
    private var callback: AdCallback? = null

    @JvmField
    var listener: AdEvents.AdCallback? = null

    /** The screen's listener, pushed to both slots like the callback. */
    fun setListener(eventListener: AdEvents.AdCallback?) {
        listener = eventListener
        SplashTestBAds.getInstance().listener = eventListener
        SplashNewUserAds.getInstance().listener = eventListener
    }

    fun isReady(activity: Activity): Boolean = isAnyLoaded(activity)

    /**
     * Wraps the given listener in ListenerCallback and installs it through setListener, which also
     * passes it to both slots.
     */
    fun registerCallback(listener: adevents.AdEvents.Listener) = setListener(ListenerCallback(listener))

    fun show(activityRef: ActivityRef, eventListener: AdEventListener) = showWithListener(activityRef, eventListener)

    /** No splash ad is asked for where this screen may show no ads. */
    fun shouldSkipAd(activity: Activity): Boolean = !SdkInitializer.isAdAllowedInActivity(activity)

    /**
     * Conditions are checked in order and the first match wins. Only the branch that starts a
     * splash returns early; every other path ends with callback?.onFinished().
     */
    fun showSplash(activity: Activity?) {

        // A null activity returns here without calling onFinished, so the callback is never told.
        if (activity == null) {

            return
        }

        // A dead activity and a screen where ads are not allowed both fall through to onFinished,
        // and no ad is shown.
        if (!AppUtils.isActivityAlive(activity)) {

            StringDecoder.decode("ZWE2dAR2DnRKIFlzS24AdEVhBmkMZSA=", "i8ozH6e0")

        } else if (!SdkInitializer.isAdAllowedInActivity(activity)) {

            StringDecoder.decode("Vmgzc1ByD20GdhxkWWEDIA1ybXIwbRt0VyA8bz4gFGgZd3JhFCA=", "DypE2RJg")

        } else if (
            AdManager.isAvailable(activity) ||
            AdManager.isLoading(activity)
        ) {

            // A splash is skipped whenever AdManager already has an ad available or loading for
            // this activity.
            StringDecoder.decode("Vmgzc1ByD3MdIB91FWxHYQYgInJ1bBthAGkbZyA=", "hKgkduj6")

        } else if (AdFlowController.isAnyLoaded(activity)) {

            StringDecoder.decode("ZWg0c01jCG1eb14gDXUDbEVhDiAVckhsPGFSaSxnIA==", "S6BMgKnR")

        } else if (
            !isAnyLoaded(activity) &&
            !SplashNewUserAds.getInstance().isLoading(activity) &&
            !SplashTestBAds.getInstance().isLoading(activity)
        ) {

            // Reached only when neither splash slot is ready or loading. If unlocked is true,
            // SplashNewUserAds is used; otherwise SplashTestBAds. The stored callback is copied
            // onto that slot just before show.
            if (ExerciseProgressManager.getInstance().unlocked) {

                StringDecoder.decode("VnMmYQJ0SmwGYR0gKnALYRFoA2UiQTJ1BGw4ZA==", "ZpIQhyfg")

                SplashNewUserAds.getInstance().callback = callback

                SplashNewUserAds.getInstance().show(activity)

            } else {

                StringDecoder.decode("VHNFYQV0SmwnYQ0gKXA7YUFoC0Y4bDtBZA==", "Bkt1wjYH")

                SplashTestBAds.getInstance().callback = callback

                SplashTestBAds.getInstance().show(activity)
            }

            // After this return, onFinished is left to the chosen slot through the callback it was
            // just given.
            return
        } else {

            // Reached when a splash slot is already ready or still loading, so no second show is
            // started here. A ready slot is shown by showLoaded instead.
            StringDecoder.decode("WmhQc0RzB2wpcwEgHHU7bBJhLSAicndsF2FTaVpnIA==", "QLz1dw9G")
        }

        callback?.onFinished()
    }

    fun showLoaded(activity: Activity?) {

        if (activity == null) {

            return
        }

        when {
            // When both slots are ready, SplashNewUserAds is used. When neither is, nothing is
            // shown and the callback is not called.
            SplashNewUserAds.getInstance().isReady(activity) -> {
                SplashNewUserAds.getInstance().showLoaded(activity)
            }
            SplashTestBAds.getInstance().isReady(activity) -> {
                SplashTestBAds.getInstance().showLoaded(activity)
            }
            else -> {
                StringDecoder.decode("ZW46IB5wC2FAaBBmHmwDIARkIA==", "x5sM0dW9")
            }
        }
    }

    /**
     * Either slot being ready counts. SplashNewUserAds is also not ready once it has shown.
     */
    fun isAnyLoaded(activity: Activity): Boolean {

        return SplashNewUserAds.getInstance().isReady(activity) ||
                SplashTestBAds.getInstance().isReady(activity)
    }

    /**
     * Uses the same order as showLoaded but hands eventListener to the slot. If neither slot is
     * ready, eventListener is never called.
     */
    fun showWithListener(activityRef: ActivityRef, eventListener: AdEventListener) {

        when {
            SplashNewUserAds.getInstance().isReady(activityRef) -> {
                SplashNewUserAds.getInstance().showWithListener(activityRef, eventListener)
            }
            SplashTestBAds.getInstance().isReady(activityRef) -> {
                SplashTestBAds.getInstance().showWithListener(activityRef, eventListener)
            }
            else -> {
                StringDecoder.decode("GW4jIAVwGGE7aElmD2w7IFNkIA==", "XH9Lvt4E")
            }
        }
    }

    /**
     * Stores the callback, then copies the same value onto both slots. Passing null clears it in
     * all three places.
     */
    fun setCallback(listener: AdCallback?) {

        callback = listener

        SplashTestBAds.getInstance().callback = callback

        SplashNewUserAds.getInstance().callback = callback
    }

}
