/*
 * When a container animation ends, it only removes this listener from the animator and leaves the
 * dialog open. Exceptions are silently swallowed.
 */
package app.reminder.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ActionPlayFadeListener(val dialog: ActionPlayDialog) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        try {
            dialog.container.animate()?.setListener(null)
        } catch (e: Exception) {
        }
    }
}
