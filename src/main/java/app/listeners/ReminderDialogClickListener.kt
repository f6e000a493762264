package app.listeners

import android.view.View
import app.reminder2.ReminderScheduler2
import prisatra.exercises.slim.face.yoga.activity.ReminderActivity

/** The reminders screen's hint that notifications are off: a tap asks for them (request 100 redraws the list once granted). */
class ReminderDialogClickListener(private val activity: ReminderActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        ReminderScheduler2.requestNotificationPermission(activity, 100)
    }
}
