package app.callback

import android.view.View
import app.ui.listener.ItemClickBase
import app.reminder.dialog.ReminderDialog
import prisatra.exercises.slim.face.yoga.activity.custom.CustomCourseActivity

class TipDialogClickListener(val activity: CustomCourseActivity) : ItemClickBase() {
    override fun handleClick(view: View) {
        ReminderDialog.Factory.create(activity).show()
    }
}
