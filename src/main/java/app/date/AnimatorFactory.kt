package app.date

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * The moves of the user avatars carousel: an avatar shrinks away, the others slide along the
 * row, and the new one fades in. Each takes 300 ms; a slide may start after a delay.
 */
object AnimatorFactory {
    private const val DURATION = 300L

    fun createHideAnimatorSet(view: View): AnimatorSet = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0f),
            ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0f),
            ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
        )
        duration = DURATION
    }

    /** Slides the view from where it stands to [to]. */
    fun createRevealAnimator(view: View, to: Float, delay: Long): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, to).apply {
            duration = DURATION
            startDelay = delay
        }

    fun createFloatAnimator(view: View, from: Float, to: Float, delay: Long): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, to).apply {
            duration = DURATION
            startDelay = delay
        }

    fun createFadeInAnimator(view: View): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(DURATION)
}
