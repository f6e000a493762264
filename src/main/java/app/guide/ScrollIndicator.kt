package app.guide

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView

/**
 * The hint of a guide page whose text runs below the screen: the two arrows in [container] bob
 * down and back, one after the other, until the page is scrolled or left.
 */
object ScrollIndicator {
    private const val DURATION = 600L

    @JvmStatic
    fun create(first: ImageView, second: ImageView, container: View): AnimatorSet {
        val distance = first.resources.displayMetrics.density * 8
        val bobs = listOf(first, second).mapIndexed { index, arrow ->
            ObjectAnimator.ofFloat(arrow, View.TRANSLATION_Y, 0f, distance).apply {
                duration = DURATION
                startDelay = index * DURATION / 3
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
        }
        return AnimatorSet().apply {
            playTogether(bobs)
            start()
        }
    }
}
