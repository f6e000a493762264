package app.ads

import android.app.Activity

class ResultAdCallback(val activity: Activity) : AdCallback {

    override fun onLoadResult(isLoaded: Boolean) {
    }

    override fun onAdShown() {
    }

    override fun onFinished() {
        RestFirstNewUserAds.InstanceHolder.getInstance().preload(activity)

        if (AdManager.canShowAd(activity)) {

            RestThirdNewUserAds.InstanceHolder.getInstance().callback = AdManager.callback
            RestThirdNewUserAds.InstanceHolder.getInstance().show(activity)

        } else {
            AdManager.callback?.onFinished()
        }
    }

    override fun onAdFinished(isAdShowSuccessful: Boolean) {
        if (isAdShowSuccessful) {
            AdManager.callback?.onAdFinished(true)
        } else {

            RestFirstNewUserAds.InstanceHolder.getInstance().preload(activity)

            if (AdManager.canShowAd(activity)) {
                RestThirdNewUserAds.InstanceHolder.getInstance().callback = AdManager.callback
                RestThirdNewUserAds.InstanceHolder.getInstance().show(activity)
            } else {
                AdManager.callback?.onFinished()
            }
        }
    }
}
