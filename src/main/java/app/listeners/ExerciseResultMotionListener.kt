package app.listeners

import android.animation.ValueAnimator
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity

/** The result page's intro: the badge's circle turns with the animated value (degrees). */
class ExerciseResultMotionListener(val activity: ExerciseResultActivity, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.circleImage.rotation = animation.animatedValue as Float
    }
}
