package app.settings

import app.reminder.dialog.AutoDismissDialog

class HistoryDismissListener(private val fragment: DoActionFragment) : AutoDismissDialog.DismissListener {
    override fun onDismiss() {
        this.fragment.resetActionState()
    }
}
