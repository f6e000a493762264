package app.ads

import android.app.Activity
import app.reminder.ExerciseProgressManager
import codec.StringCodec
import listener.AdListeners.AdEventListener
import androidx.appcompat.app.AppCompatActivity as ActivityRef

object AdFlowController {

    private var callback: AdCallback? = null

    @JvmField
    var listener: AdEvents.AdCallback? = null

    /** The screen's listener, pushed to the three result slots. */
    fun setListener2(eventListener: AdEvents.AdCallback?) {
        listener = eventListener
        NewUserResultAd.getInstance().listener = eventListener
        ResultInterstitialAd.getInstance().listener = eventListener
        HighResultAd.getInstance().listener = eventListener
    }

    fun setCallback(cb: AdCallback?) {
        callback = cb
        // Обновляем во всех экземплярах
        NewUserResultAd.getInstance().callback = cb
        ResultInterstitialAd.getInstance().callback = cb
        HighResultAd.getInstance().callback = cb
    }

    fun canShowResultAd(activity: android.app.Activity?): Boolean {

        if (activity == null || !activity.isActivityAlive()) {
            return false
        }

        if (!activity.isAdAllowedInActivity()) {
            StringCodec.decode("", "")
            return false
        }

        // Нельзя показывать, если реклама отдыха готова или загружается
        if (AdManager.isAvailable(activity) || AdManager.isLoading(activity)) {
            StringCodec.decode("", "")
            return false
        }

        // Нельзя показывать, если ЗАГРУЖАЕТСЯ или УЖЕ ПОКАЗАН сплеш
        if (SplashNewUserAds.getInstance().canShow(activity) ||
            SplashTestBAds.getInstance().canShow(activity) ||
            SplashNewUserAds.getInstance().isLoading(activity) ||
            SplashTestBAds.getInstance().isLoading(activity)
        ) {
            StringCodec.decode("", "")
            return false
        }

        if (isAnyLoaded(activity)) {
            StringCodec.decode("", "")
            return false
        }

        return true
    }

    fun isReady(activity: android.app.Activity): Boolean = isAnyShown(activity)

    fun registerCallback(listener: adevents.AdEvents.Listener) = setListener2(ListenerCallback(listener))

    fun show(activity: ActivityRef, listener: AdEventListener) = showAdWithListener(activity, listener)

    fun isAnyShown(activity: android.app.Activity): Boolean {
        return NewUserResultAd.getInstance().canShow(activity) ||
                HighResultAd.getInstance().canShow(activity) ||
                ResultInterstitialAd.getInstance().canShow(activity)
    }

    fun isAnyLoaded(activity: android.app.Activity): Boolean {
        return isAnyShown(activity) ||
                NewUserResultAd.getInstance().isLoading(activity) ||
                HighResultAd.getInstance().isLoading(activity) ||
                ResultInterstitialAd.getInstance().isLoading(activity)
    }

    /**
     * Основная точка входа
     */
    fun showFlow(activity: Activity) {

        if (!canShowResultAd(activity)) {
            callback?.onFinished()
            return
        }

        if (ExerciseProgressManager.getInstance().hasAccess()) {
            // HighResultAd + зацепка
            HighResultAd.getInstance().callback = object : AdCallback {
                override fun onFinished() {
                    HighResultAd.getInstance().preload(activity)

                    if (canShowResultAd(activity)) {
                        NewUserResultAd.getInstance().callback = callback
                        NewUserResultAd.getInstance().show(activity)
                    } else {
                        callback?.onFinished()
                    }
                }

                override fun onAdFinished(isAdShowSuccessful: Boolean) {
                    if (isAdShowSuccessful) {
                        callback?.onAdFinished(true)
                    } else {
                        HighResultAd.getInstance().preload(activity)

                        if (canShowResultAd(activity)) {
                            NewUserResultAd.getInstance().callback = callback
                            NewUserResultAd.getInstance().show(activity)
                        } else {
                            callback?.onFinished()
                        }
                    }
                }

                override fun onAdShown() {

                }
                override fun onLoadResult(isLoaded: Boolean) {

                }
            }
            HighResultAd.getInstance().show(activity)

        } else {
            StringCodec.decode("", "")
            ResultInterstitialAd.getInstance().callback = callback
            ResultInterstitialAd.getInstance().show(activity)
        }
    }

    /**
     * dismiss
     */
    fun dismissAd(activity: Activity?) {
        if (activity == null) return
        when {
            NewUserResultAd.getInstance().canShow(activity) -> NewUserResultAd.getInstance().dismiss(activity)
            HighResultAd.getInstance().canShow(activity) ->
                HighResultAd.getInstance().dismiss(activity)
            ResultInterstitialAd.getInstance().canShow(activity)  -> ResultInterstitialAd.getInstance().dismiss(activity)
        }
    }

    /**
     * showWithListener
     */
    fun showAdWithListener(activity: ActivityRef, listener: AdEventListener) {
        when {
            NewUserResultAd.getInstance().canShow(activity)    -> NewUserResultAd.getInstance().showWithListener(activity, listener)
            HighResultAd.getInstance().canShow(activity)       -> HighResultAd.getInstance().showWithListener(activity, listener)
            ResultInterstitialAd.getInstance().canShow(activity) -> ResultInterstitialAd.getInstance().showWithListener(activity, listener)
            else -> StringCodec.decode("", "")
        }
    }
}
