/*
 * Calls the confirm dialog's onCancel callback first, then dismisses, so the callback runs while
 * the dialog is still open.
 */
package app.reminder.dialog

import android.view.View
import app.ui.listener.ItemClickBase

class PlayDismissClickListener(val dialog: ConfirmDialog) : ItemClickBase() {

    override fun handleClick(view: View?) {
        dialog.callback.onCancel()
        dialog.dismiss()
    }
}
