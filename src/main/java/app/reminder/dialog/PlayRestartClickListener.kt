/*
 * Calls the confirm dialog's deleteSelected callback, then dismisses, so the callback fires before
 * the dialog closes.
 */
package app.reminder.dialog

import android.view.View
import app.ui.listener.ItemClickBase

class PlayRestartClickListener(val dialog: ConfirmDialog) : ItemClickBase() {

    override fun handleClick(v: View?) {
        dialog.callback.deleteSelected()
        dialog.dismiss()
    }
}
