package app.listeners

import android.animation.ValueAnimator
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity

/** The result page's outro reveal: the reminder and result panels fade in (ViewFadeListener 0). */
class ExerciseResultAnimator(val activity: ExerciseResultActivity, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    private val fade = ViewFadeListener(activity, 0)

    override fun onAnimationUpdate(animation: ValueAnimator) = fade.onAnimationUpdate(animation)
}
