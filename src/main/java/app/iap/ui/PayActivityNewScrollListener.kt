package app.iap.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.ViewTreeObserver
import app.workout.WorkoutUtils

class PayActivityNewScrollListener(private val activity: prisatra.exercises.slim.face.yoga.iap.PayActivityNew) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val totalHeight = activity.scrollView.getChildAt(0).height
        val scrollDiff = totalHeight - activity.scrollView.height
        val animator = ObjectAnimator.ofInt(
            activity.scrollView,
            WorkoutUtils.decodeToUtf8("", ""),
            scrollDiff
        )
        animator.setDuration(10L)
        animator.start()
        activity.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        animator.addListener(PayActivityNewScrollBackListener(activity,scrollDiff))
    }

    class PayActivityNewScrollBackListener(
        private val activity: prisatra.exercises.slim.face.yoga.iap.PayActivityNew,
        private val offset: Int
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            val animator = ObjectAnimator.ofInt(
                activity.scrollView,
                WorkoutUtils.decodeToUtf8("", ""),
                -offset
            )
            animator.setDuration(1000L)
            animator.start()
        }

    }
}
