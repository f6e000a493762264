package app.listeners

import android.view.View
import app.reminder.dialog.DialogFactory
import item.ItemClickBase
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity

class ShowDialogClickListener(private val activity: ExerciseResultActivity) : ItemClickBase() {
	override fun onClick(view: View?) {
		val builder = DialogFactory.DialogBuilder.create(activity)
		builder.show()
	}
}
