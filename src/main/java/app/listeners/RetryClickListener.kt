package app.listeners

import android.view.View
import com.google.gson.avo.WorkoutVo
import app.ui.listener.ItemClickBase
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity
import app.reminder.ExploreUtils.isExploreId
import app.reminder.ExploreUtils.needsUnlock
import strings.StringDecoder.decodeToUtf8

class RetryClickListener(
	private val activity: ExerciseResultActivity,
	private val mode: Int
) : ItemClickBase() {
	override fun handleClick(view: View?) {
		when (mode) {
			0 -> ExerciseResultActivity.openMew(activity, true)
			else -> {
				val workout: WorkoutVo? = activity.workout
				if (workout != null && needsUnlock(workout.workoutId)) {
					activity.logEvent(
						decodeToUtf8("", ""),
						""
					)
					activity.onBackPressed()
					return
				}

				val workout1: WorkoutVo? = activity.workout
				if (workout1 != null && isExploreId(workout1.workoutId)) {
					activity.logEvent(
						decodeToUtf8("", ""),
						activity.workout!!.workoutId.toString()
					)
				} else {
					activity.logEvent(
						decodeToUtf8("", ""),
						activity.buildResultKey()
					)
				}
				activity.onBackPressed()
			}
		}
	}
}
