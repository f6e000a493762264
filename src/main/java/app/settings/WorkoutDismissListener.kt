package app.settings

import app.reminder.dialog.AutoDismissDialog

class WorkoutDismissListener(private val fragment: DoActionFragment) :
    AutoDismissDialog.DismissListener {
    override fun onDismiss() {
        this.fragment.resetActionState()
    }
}
