package app.ads

import android.app.Activity
import app.reminder.ExerciseProgressManager
import codec.StringCodec
import listener.AdListeners.AdEventListener
import androidx.appcompat.app.AppCompatActivity as ActivityRef

object AdManager {

    @JvmField
    var callback: AdCallback? = null

    init {
        StringCodec.decode("", "")
    }

    fun setCallback(cb: AdCallback?) {
        callback = cb
        RestFirstNewUserAds.InstanceHolder.getInstance().callback = cb
        RestThirdNewUserAds.InstanceHolder.getInstance().callback = cb
        RestInterstitialAd.getInstance().callback = cb
    }

    /** The screen's listener, pushed to the three rest slots. */
    fun setListener2(listener: AdEvents.AdCallback?) {
        RestFirstNewUserAds.InstanceHolder.getInstance().listener = listener
        RestThirdNewUserAds.InstanceHolder.getInstance().listener = listener
        RestInterstitialAd.getInstance().listener = listener
    }

    fun hasAd(activity: Activity): Boolean = isAvailable(activity)

    fun show(activity: ActivityRef, listener: AdEventListener) = showAdWithListener(activity, listener)

    /** A screen's listener, given where the rest slots' callback goes. */
    fun setCallback(listener: adevents.AdEvents.Listener) = setListener2(ListenerCallback(listener))

    fun clearPending() {
        RestInterstitialAd.getInstance().pendingId = ""
        RestFirstNewUserAds.InstanceHolder.getInstance().pendingId = ""
        RestThirdNewUserAds.InstanceHolder.getInstance().pendingId = ""
    }
    fun showAdWithListener(activity: ActivityRef, listener: AdEventListener) {
        when {
            RestFirstNewUserAds.InstanceHolder.getInstance().canShow(activity) ->
                RestFirstNewUserAds.InstanceHolder.getInstance()
                    .showWithListener(activity, listener)

            RestThirdNewUserAds.InstanceHolder.getInstance().canShow(activity) ->
                RestThirdNewUserAds.InstanceHolder.getInstance()
                    .showWithListener(activity, listener)

            RestInterstitialAd.getInstance().canShow(activity) ->
                RestInterstitialAd.getInstance().showWithListener(activity, listener)

            else -> StringCodec.decode("", "")
        }
    }

    fun showFlow(activity: Activity?) {

        if (activity == null) return

        if (canShowAd(activity)) {

            if (ExerciseProgressManager.getInstance().unlocked) {
                // 1) Сначала first ads,
                // после этого будет third ads внутри callback
                RestFirstNewUserAds.InstanceHolder.getInstance().callback = ResultAdCallback(activity)
                RestFirstNewUserAds.InstanceHolder.getInstance().show(activity)

            } else {
                // 2) Иначе показываем обычную рекламу отдыха
                RestInterstitialAd.getInstance().callback = callback
                RestInterstitialAd.getInstance().show(activity)
            }

        } else {
            callback?.onFinished()
        }
    }
    fun canShowAd(activity: Activity?): Boolean {

        // 0) Проверка Activity
        if (activity == null || !activity.isActivityAlive()) {
            return false
        }

        // 1) Проверка разрешённого экрана
        if (!activity.isAdAllowedInActivity()) {
            StringCodec.decode("", "")
            return false
        }

        // 2) Нельзя показывать, если ЗАГРУЖАЕТСЯ или УЖЕ ПОКАЗАН сплеш
        if (SplashNewUserAds.getInstance().canShow(activity) ||
            SplashTestBAds.getInstance().canShow(activity) ||
            SplashNewUserAds.getInstance().isLoading(activity) ||
            SplashTestBAds.getInstance().isLoading(activity)
        ) {
            StringCodec.decode("", "")
            return false
        }

        // 3) AdFlow — если что-то уже показывается/загружается
        if (AdFlowController.isAnyLoaded(activity)) {
            StringCodec.decode("", "")
            return false
        }

        // 4) Реклама отдыха уже готова или загружается
        if (!isAvailable(activity) && !isLoading(activity)) {
            return true
        } else {
            StringCodec.decode("", "")
            return false
        }
    }

    fun isAvailable(activity: Activity): Boolean {
        return RestInterstitialAd.getInstance().canShow(activity) ||
                RestFirstNewUserAds.InstanceHolder.getInstance().canShow(activity) ||
                RestThirdNewUserAds.InstanceHolder.getInstance().canShow(activity)
    }

    fun isLoading(activity: Activity): Boolean {
        return RestInterstitialAd.getInstance().isLoading(activity) ||
                RestFirstNewUserAds.InstanceHolder.getInstance().isLoading(activity) ||
                RestThirdNewUserAds.InstanceHolder.getInstance().isLoading(activity)
    }

    fun preloadAds(activity: Activity) {

        RestInterstitialAd.getInstance().preload(activity)
        RestFirstNewUserAds.InstanceHolder.getInstance().preload(activity)
        RestThirdNewUserAds.InstanceHolder.getInstance().preload(activity)
    }

    fun showAd(activity: Activity?) {

        if (activity == null) return

        when {
            RestFirstNewUserAds.InstanceHolder.getInstance().canShow(activity) ->
                RestFirstNewUserAds.InstanceHolder.getInstance().dismiss(activity)

            RestThirdNewUserAds.InstanceHolder.getInstance().canShow(activity) ->
                RestThirdNewUserAds.InstanceHolder.getInstance().dismiss(activity)

            RestInterstitialAd.getInstance().canShow(activity) ->
                RestInterstitialAd.getInstance().dismiss(activity)

            else ->
                StringCodec.decode("", "")
        }
    }
}
