package app.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import dispatch.DelayedInitRunnable
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity

/**
 * The result page's outro is over: the intro layer goes, as on a restored page, and the rating
 * prompt or the reminder offer follows (DelayedInitRunnable 5).
 */
class ResultAnimationListener(val activity: ExerciseResultActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.footerLayout.visibility = View.GONE
        activity.handler?.post(DelayedInitRunnable(activity, 5))
    }
}
