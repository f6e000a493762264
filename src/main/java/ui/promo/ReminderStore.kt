package ui.promo

import android.animation.Animator
import android.view.View
import android.widget.ImageView

/**
 * The carousel's last move: the new avatar shows as it slides in, and the one that shrank away
 * gets its full size back for the next round.
 */
class ReminderStore(
    val shownView: ImageView,
    val hiddenView: ImageView
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        hiddenView.scaleX = 1.0f
        hiddenView.scaleY = 1.0f
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        shownView.alpha = 0.0f
        shownView.visibility = View.VISIBLE
    }
}
