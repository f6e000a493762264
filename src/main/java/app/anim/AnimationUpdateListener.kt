/*
 * Applies each animation frame to one of five targets chosen by kind: the scale or alpha of a
 * wrapped view, the background of WelvaBexActivity, a DoActionFragment progress bar, or the
 * content bounds of an MScrollView. Kinds 0, 1 and the last read Float values, and kinds 2 and 3
 * read Int values.
 */
package app.anim

import android.animation.ValueAnimator
import android.graphics.Color
import com.google.android.ui.WelvaBexActivity
import app.settings.DoActionFragment
import prisatra.exercises.slim.face.yoga.view.MScrollView

// One listener for several animations; kind selects what the animated value drives.
class AnimationUpdateListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val scale = animation.animatedValue as Float
                val parent = target as FadeTarget
                // Both axes get the same value, so the view scales uniformly around its pivot.
                parent.view.scaleX = scale
                parent.view.scaleY = scale
            }

            1 -> {
                val fraction = animation.animatedValue as Float
                val parent = target as TouchTimingTracker
                parent.view.alpha = fraction
            }

            2 -> {
                val parent = target as WelvaBexActivity
                try {
                    val argb = Color.argb(animation.animatedValue as Int, 0, 0, 0)

                    parent.backgroundView?.setBackgroundColor(argb)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            3 -> {
                val target = target as DoActionFragment
                // Frames that arrive after the fragment is no longer alive are dropped, so
                // animatedProgress keeps the last value set while it was alive.
                if (target.isAlive()) {
                    val progress = animation.animatedValue as Int
                    target.animatedProgress = progress
                    target.progressBar4.progress = progress
                }
            }

            else -> {
                val fraction = animation.animatedValue as Float
                val parent = target as MScrollView
                // The top is pinned to scrollTop and the bottom pulls up by the value;
                // scrollBottom 800 with a value of 200 lays the bottom out at 600.
                parent.contentView!!.layout(
                    parent.contentView!!.left,
                    parent.scrollTop,
                    parent.contentView!!.right,
                    (parent.scrollBottom - fraction).toInt()
                )
            }
        }
    }
}
