/*
 * Ends the preview's close sequence: when the slide-out finishes, it sets exitState to 2 and calls
 * postNextEvent again, which at that state posts a DislikeEvent instead of starting another close.
 */
package app.feedback2

import android.animation.Animator

class ExitAnimatorListener(val fragment: PreviewFragment) : Animator.AnimatorListener {
    /**
     * A cancelled animation leaves exitState at 1.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        val fragment = fragment
        fragment.exitState = 2
        fragment.postNextEvent()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
