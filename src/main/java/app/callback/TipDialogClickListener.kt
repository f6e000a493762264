package app.callback

import android.view.View
import app.ui.listener.ItemClickBase
import app.reminder.dialog.DialogFactory
import prisatra.exercises.slim.face.yoga.activity.custom.CustomCourseActivity

class TipDialogClickListener(val activity: CustomCourseActivity) : ItemClickBase() {
    override fun handleClick(view: View) {
        DialogFactory.DialogBuilder.create(activity).show()
    }
}
