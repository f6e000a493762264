/*
 * A single update listener drives three animations, chosen by `mode`. Modes 0 and 1 copy a Float
 * animated value into the alpha of views on an `ExerciseResultActivity`. Every other mode reads an
 * Int value and uses it as the alpha of a black status bar color on a `WelvaBexActivity`. `target`
 * must be the activity type that the mode expects, or the cast throws.
 */
package app.listeners

import android.animation.ValueAnimator
import android.graphics.Color
import com.google.android.ui.WelvaBexActivity
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity

class ViewFadeListener(val target: Any, val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                // Apply the animated alpha to both panels
                val value = animation.animatedValue as Float
                val progress = value
                val activity = target as ExerciseResultActivity
                val panel = activity.reminderPanel
                panel.alpha = progress
                val result = activity.resultPanel
                result.alpha = progress
            }
            1 -> {
                // Apply the animated alpha to badge, stars, title and description
                val value = animation.animatedValue as Float
                val progress = value
                val activity = target as ExerciseResultActivity
                val badge = activity.badgeView
                badge.alpha = progress
                val badge2 = activity.actionImage
                badge2.alpha = progress
                val star1 = activity.starView1
                star1.alpha = progress
                val star2 = activity.starView2
                star2.alpha = progress
                val title = activity.titleText
                title.alpha = progress
                val desc = activity.subtitleText
                desc.alpha = progress
            }
            else -> {
                // Tint the overlay background black with the animated alpha
                val activity = target as WelvaBexActivity
                // A wrong value type or a window failure is printed instead of crashing the
                // animation.
                try {
                    // Requires an Int animator such as `ValueAnimator.ofInt` in 0..255; 128 gives
                    // `argb(128,0,0,0)`, a half-transparent black.
                    val alpha = animation.animatedValue as Int
                    val color = Color.argb(alpha, 0, 0, 0)
                    activity.window.statusBarColor = color
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
