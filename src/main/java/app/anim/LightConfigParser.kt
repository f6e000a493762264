/*
 * A single ObjectAnimator drives the X offset and the alpha together, so both share one duration
 * and interpolator; the caller has to start the returned animator.
 */
package app.anim

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.view.View

/**
 * 标题滑入动画：从右边distance像素处滑到原位，同时淡入
 */
object LightConfigParser {

    private const val DURATION = 500L

    fun slideIn(view: View, distance: Int, interpolator: TimeInterpolator?): ObjectAnimator {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, distance.toFloat(), 0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
        )
        animator.duration = DURATION
        // With null the default interpolator stays. For example, a distance of 200 starts the view
        // 200 px right of its place, and -200 starts it on the left.
        if (interpolator != null) animator.interpolator = interpolator
        return animator
    }
}
