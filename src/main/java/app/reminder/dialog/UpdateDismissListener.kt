/*
 * When an animation on the banner dialog's container ends, removes this listener from the
 * container's animator and closes the dialog. A null container skips only the detach step;
 * exceptions are printed.
 */
package app.reminder.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class UpdateDismissListener(val updateDialog: BannerDialog) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        try {
            val dialog = updateDialog
            dialog.container?.animate()?.setListener(null)
            dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
