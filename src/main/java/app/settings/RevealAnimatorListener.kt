package app.settings

import android.animation.Animator
import android.view.View

class RevealAnimatorListener(private val fragment: CountdownFragment) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        this.fragment.tipText.setVisibility(View.VISIBLE)
    }

    override fun onAnimationEnd(animator: Animator) {
        this.fragment.hintShown = true
        this.fragment.startFadeIn()
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
