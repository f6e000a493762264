package app.listeners

import android.view.View
import app.reminder.dialog.DialogFactory
import app.ui.listener.ItemClickBase
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity

class ShowDialogClickListener(private val activity: ExerciseResultActivity) : ItemClickBase() {
	override fun handleClick(view: View?) {
		val builder = DialogFactory.DialogBuilder.create(activity)
		builder.show()
	}
}
