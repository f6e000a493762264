package app.listeners

import dispatch.DelayedInitRunnable
import prisatra.exercises.slim.face.yoga.activity.SplashActivity

class LoadingAnimatorListener(val activity: SplashActivity) :
    android.animation.Animator.AnimatorListener {

    override fun onAnimationStart(animation: android.animation.Animator) {}
    override fun onAnimationRepeat(animation: android.animation.Animator) {}
    override fun onAnimationCancel(animation: android.animation.Animator) {}

    /**
     * Runs only on normal end; a cancelled animation never posts the delayed step or reveals the
     * progress view.
     */
    override fun onAnimationEnd(animation: android.animation.Animator) {
        val activity = this.activity
        val loading = activity.loading
        val progress = activity.loadingProgress
        // Posting to the loading view defers the work until after the current frame, once the view
        // is attached.
        loading.post(DelayedInitRunnable(activity, 8))
        val progressView = activity.loadingProgress
        // 0 is View.VISIBLE.
        progressView.visibility = 0
    }
}
