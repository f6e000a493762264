package progress

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

// The scroll hint of a guide page: its two arrows fade in turn until the page cancels the set.
object GuideProgressBinder {
    @JvmStatic
    fun create(first: View, second: View, container: View): AnimatorSet {
        val firstFade = ObjectAnimator.ofFloat(first, View.ALPHA, 1f, 0.3f)
        val secondFade = ObjectAnimator.ofFloat(second, View.ALPHA, 0.3f, 1f)
        for (animator in arrayOf(firstFade, secondFade)) {
            animator.duration = 600
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.REVERSE
        }
        val set = AnimatorSet()
        set.playTogether(firstFade, secondFade)
        set.start()
        return set
    }
}
