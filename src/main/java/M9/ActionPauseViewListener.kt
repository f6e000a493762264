package M9

import ads.AdDispatcher
import ads.BaseAd
import android.view.View
import prisatra.exercises.slim.face.yoga.activity.ActionPauseActivity

/** The pause page's native ad: shown in the page's header once loaded, the header hidden if none loads. */
class ActionPauseViewListener(private val activity: ActionPauseActivity) : BaseAd.Listener() {
    override fun onAdClicked() {
    }

    override fun onAdFailed() {
        activity.rootLayout.visibility = View.GONE
    }

    override fun onAdLoaded() {
        AdDispatcher.showNativeAd(activity, activity.rootLayout)
    }

    override fun onAdShown() {
        activity.rootLayout.visibility = View.VISIBLE
    }
}
