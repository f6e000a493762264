/*
 * Middle step of the splash chain. When the animation it listens to starts, the title is shown.
 * When it ends, a `TitleAnimator` is built on the subtitle, stored on the activity as
 * `pulseAnimator` and started. A `LoadingAnimatorListener` is then attached so the loading step
 * follows.
 */
package app.listeners

import androidx.datastore.preferences.protobuf.k0_2
import app.effects.TitleAnimator
import prisatra.exercises.slim.face.yoga.activity.SplashActivity

class SubTitleAnimatorListener(val activity: SplashActivity) :
    android.animation.Animator.AnimatorListener {

    override fun onAnimationStart(animation: android.animation.Animator) {
        val titleView = activity.titleTv
        titleView.visibility = 0
    }

    override fun onAnimationRepeat(animation: android.animation.Animator) {}

    override fun onAnimationCancel(animation: android.animation.Animator) {}

    override fun onAnimationEnd(animation: android.animation.Animator) {
        val activity = this.activity
        val subTitleView = activity.subTitleTv

        // Half of the integer from `k0_2.C(activity)`, truncated: 1081 gives 540.
        val width = (k0_2.C(activity).toFloat() * 0.5f).toInt()

        val animator = app.effects.TitleAnimator.create(subTitleView, width, null)
        // Stored on the activity so later code can reach it; the listener is added through this
        // field just after `start`.
        activity.pulseAnimator = animator

        val view = activity.subTitleTv
        view.visibility = 0

        activity.pulseAnimator?.start()
        activity.pulseAnimator?.addListener(LoadingAnimatorListener(activity))
    }
}
