package app.listeners

import ads.BaseAd
import android.view.View
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.CourseActivity

/** The course screen's banner reports: a loaded banner is shown in the screen's ad container. */
open class AdLifecycle(private val activity: CourseActivity) : BaseAd.Listener() {
    override fun onAdLoaded() {
        if (!activity.isFinishing && !activity.isDestroyed) activity.loadBannerAd()
    }

    override fun onAdShown() {
        activity.findViewById<View>(R.id.ad_layout)?.visibility = View.VISIBLE
    }

    override fun onAdFailed() {}

    override fun onAdClicked() {}
}
