/*
 * When an animation on the dialog's container ends, removes this listener from the container's
 * animator, then stops playback and closes the dialog. Any exception is only printed.
 */
package app.reminder.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ActionPlayDismissListener(val dialog: ActionPlayDialog) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        try {
            val d = dialog
            d.container.animate()?.setListener(null)
            d.releaseAndDismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
