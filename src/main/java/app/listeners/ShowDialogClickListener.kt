package app.listeners

import android.view.View
import app.reminder.dialog.ReminderDialog
import app.ui.listener.ItemClickBase
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity

class ShowDialogClickListener(private val activity: ExerciseResultActivity) : ItemClickBase() {
	override fun handleClick(view: View?) {
		val builder = ReminderDialog.Factory.create(activity)
		builder.show()
	}
}
