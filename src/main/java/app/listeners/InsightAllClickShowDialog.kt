/*
 * Click handler for the all-insights screen: it builds a ReminderDialog through its Factory, with
 * the activity as context, and shows it immediately.
 */
package app.listeners

import android.view.View
import app.ui.listener.ItemClickBase
import app.reminder.dialog.ReminderDialog
import prisatra.exercises.slim.face.yoga.activity.InsightAllActivity

class InsightAllClickShowDialog(private val activity: InsightAllActivity) : ItemClickBase() {
    override fun handleClick(v: View) {
        ReminderDialog.Factory.create(activity).show()
    }
}
