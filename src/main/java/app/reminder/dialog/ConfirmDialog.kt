package app.reminder.dialog

import android.app.Dialog
import android.content.Context

/**
 * A dialog that asks to confirm an action; its buttons report to the callback, which either cancels
 * or goes on with the action.
 */
class ConfirmDialog(context: Context, val callback: Listener) : Dialog(context) {

    interface Listener {
        fun onCancel()

        fun deleteSelected()
    }
}
