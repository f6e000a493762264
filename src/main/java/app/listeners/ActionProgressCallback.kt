package app.listeners

import ads.AdDispatcher
import app.ads.NativeAdManager
import prisatra.exercises.slim.face.yoga.activity.ActionActivity

class ActionProgressCallback(
    private val activity: ActionActivity
) : NativeAdManager.AdListener() {
    override fun onAdStart() {
        // Empty
    }

    override fun onAdHide() {
        // 8 is View.GONE, so the hidden ad takes up no layout space.
        activity.containerView.setVisibility(8)
    }

    override fun onAdShow() {
        AdDispatcher.showNativeAd(activity, activity.containerView)
    }

    override fun onAdReveal() {
        // 0 is View.VISIBLE.
        activity.containerView.setVisibility(0)
    }
}
