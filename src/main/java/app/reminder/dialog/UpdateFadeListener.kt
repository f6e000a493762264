/*
 * Removes itself from the banner container's animator when an animation ends and leaves the dialog
 * open. A null container is skipped, and any exception is ignored.
 */
package app.reminder.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class UpdateFadeListener(val updateDialog: BannerDialog) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        try {
            updateDialog.container?.animate()?.setListener(null)
        } catch (e: Exception) {
        }
    }
}
