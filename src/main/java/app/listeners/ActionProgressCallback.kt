/*
 * Drives the ad container activity.root from ad events: a loaded ad is shown into it, and the
 * container is made visible once shown or removed on failure.
 */
package app.listeners

import ads.AdDispatcher
import ads.BaseAd
import prisatra.exercises.slim.face.yoga.activity.ActionActivity

class ActionProgressCallback(
    private val activity: ActionActivity
) : BaseAd.Listener() {
    override fun onAdClicked() {
        // Empty
    }

    override fun onAdFailed() {
        // 8 is View.GONE and the 0 below is View.VISIBLE, so a failed ad takes no layout space.
        activity.root.setVisibility(8)
    }

    override fun onAdLoaded() {
        AdDispatcher.showNativeAd(activity, activity.root)
    }

    override fun onAdShown() {
        activity.root.setVisibility(0)
    }
}
