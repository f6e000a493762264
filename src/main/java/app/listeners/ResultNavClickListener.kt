package app.listeners

import android.content.Intent
import android.view.View
import com.google.gson.avo.WorkoutVo
import app.ui.listener.ItemClickBase
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity
import prisatra.exercises.slim.face.yoga.activity.ReminderActivity
import app.reminder.ExploreUtils.isExploreId
import strings.StringDecoder.decodeToUtf8
import app.utils.Analytics.track

class ResultNavClickListener(
	private val activity: ExerciseResultActivity,
	private val mode: Int
) : ItemClickBase() {
	override fun handleClick(v: View?) {
		when (mode) {
			0 -> {
				val workout: WorkoutVo? = activity.workout
				if (workout != null && isExploreId(workout.workoutId)) {
					track(
						activity,
						decodeToUtf8("EmkhXxZpBF8KbBBjEl8VZW0=", "YkyPx3Ru"),
						""
					)
				}
				track(
					activity,
					decodeToUtf8("FWUuaTdkKnIXYwVpGWs=", "YXgCYOp9"),
					decodeToUtf8("MQ==", "oiYS1MNt")
				)
				activity.startActivity(
					Intent(activity, ReminderActivity::class.java)
				)
				activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
			}

			else -> activity.onBackPressed()
		}
	}
}
