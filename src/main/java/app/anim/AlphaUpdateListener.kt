/*
 * Turns each animation frame into one visual change chosen by kind: the alpha of a FadeTarget's
 * view, a PreviewFragment's root background, or an ImageView's alpha. If the target or value type
 * does not match the kind, the first frame throws ClassCastException.
 */
package app.anim

import android.animation.ValueAnimator
import android.graphics.Color
import android.widget.ImageView
import app.feedback2.PreviewFragment

// One listener for several animations; kind selects what the animated value drives.
class AlphaUpdateListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val alpha = animation.animatedValue as Float
                val parent = target as FadeTarget
                parent.view.alpha = alpha
            }

            1 -> {
                 val parent = target as PreviewFragment
                 // The Int becomes the alpha channel of black, so 0..255 is expected; 128 gives
                 // half-transparent black.
                 val argb = Color.argb(animation.animatedValue as Int, 0, 0, 0)

                 parent.cl_root.setBackgroundColor(argb)
             }

            else -> {
                val p = target as ImageView?
                p?.alpha = animation.animatedValue as Float
            }
        }


    }
}
