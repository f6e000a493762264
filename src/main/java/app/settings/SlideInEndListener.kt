package app.settings

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class SlideInEndListener(val fragment: ExerciseDetailFragment, val bottomLayout: ConstraintLayout) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (this.fragment.isAdded) {
            val newChar = this.fragment.hintView
            if (newChar != null) {
                newChar.visibility = View.VISIBLE
            }
            this.bottomLayout.animate().setListener(null as Animator.AnimatorListener?)
        }
    }
}
