package app.reminder.dialog

import android.view.View
import app.common.ItemClickBase

/**
 * Notifies the callback first and then closes the dialog.
 */
class PlayDismissClickListener(val dialog: ConfirmDialog) : ItemClickBase() {

    override fun onViewClick(view: View?) {
        dialog.callback.onCancel()
        dialog.dismiss()
    }
}
