package app.listeners

import android.view.View
import app.reminder.dialog.ReminderDialog
import app.ui.listener.ItemClickBase
import prisatra.exercises.slim.face.yoga.activity.HistoryActivity

/** The test-mode button of the history page opens the same dialog as the insight page's. */
class HistoryClickListener(private val activity: HistoryActivity) : ItemClickBase() {
    override fun handleClick(v: View) {
        ReminderDialog.Factory.create(activity).show()
    }
}
