/*
 * On each click, opens a new reminder dialog built by ReminderDialog.Factory for the
 * liked-insights activity; the view argument is not used.
 */
package app.listeners

import app.ui.listener.ItemClickBase
import android.view.View
import app.reminder.dialog.ReminderDialog
import prisatra.exercises.slim.face.yoga.activity.InsightLikedActivity

class InsightLikedClickListener(
    private val activity: InsightLikedActivity
) : ItemClickBase() {
    override fun handleClick(v: View?) {
        ReminderDialog.Factory.create(activity).show()
    }
}
