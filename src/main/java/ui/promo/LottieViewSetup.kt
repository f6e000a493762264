/*
 * Configures the Lottie animation view of a LottiePlayer: software rendering when Build.MODEL
 * matches any of three decoded patterns, then endless repetition and match-parent size in both
 * directions.
 */
package ui.promo

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.view.ViewGroup
import com.airbnb.lottie.RenderMode
import player.LottiePlayer
import text.StringUtils
import app.workout.WorkoutUtils

class LottieViewSetup(context: Context) : LottiePlayer(context) {

    override fun configureAnimation() {
        // Fall back to software rendering on specific device models
        val model = Build.MODEL;
        // All three checks pass true to StringUtils.matches, and the || chain stops at the first
        // match.
        if (StringUtils.matches(
                model, WorkoutUtils.decodeToUtf8(
                    "", ""
                ), true
            )
            || StringUtils.matches(
                model, WorkoutUtils.decodeToUtf8(
                    "", ""
                ), true
            )
            || StringUtils.matches(
                model, WorkoutUtils.decodeToUtf8(
                    "", ""
                ), true
            )
        ) {
            getAnimationView().setRenderMode(RenderMode.SOFTWARE)
        }

        // Expects the animation view to have layout params already; writing width or height on
        // null ones throws.
        getAnimationView().repeatCount = ValueAnimator.INFINITE
        getAnimationView().layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        getAnimationView().layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
