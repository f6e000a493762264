package app.callback

import android.view.View
import app.click.ItemClickBase
import app.reminder.dialog.DialogFactory
import prisatra.exercises.slim.face.yoga.activity.custom.CustomCourseActivity

class TipDialogClickListener(val activity: CustomCourseActivity) : ItemClickBase() {
    override fun onClick(view: View) {
        DialogFactory.DialogBuilder.create(activity).show()
    }
}
