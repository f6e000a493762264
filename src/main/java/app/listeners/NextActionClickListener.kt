package app.listeners

import android.content.Intent
import android.view.View
import com.google.gson.avo.WorkoutVo
import app.ui.listener.ItemClickBase
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.ActionActivity
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity
import app.reminder.AppSettings.putBoolean3
import app.reminder.ExploreUtils.needsUnlock
import strings.StringDecoder.decodeToUtf8
import app.utils.Analytics.track

class NextActionClickListener(
	private val activity: ExerciseResultActivity,
	private val mode: Int
) : ItemClickBase() {
	override fun handleClick(view: View?) {
		when (mode) {
			0 -> {
				activity.cardFirst.visibility = View.GONE
				activity.cardSecond.visibility = View.VISIBLE
				track(
					activity,
					decodeToUtf8("", ""),
					decodeToUtf8("", "")
				)
				activity.layoutContent()
				putBoolean3(
					activity,
					decodeToUtf8("", ""),
					true
				)
			}

			else -> {
				val workout: WorkoutVo? = activity.workout
				if (workout != null && needsUnlock(workout.workoutId)) {
					activity.logEvent(
						decodeToUtf8("", ""),
						""
					)
				}
				activity.logEvent(
					decodeToUtf8("", ""),
					activity.buildResultKey()
				)
				if (!activity.fromHistory) {
					val nextWorkout = activity.workout
					val resultData = activity.resultData
					val intent = Intent(activity, ActionActivity::class.java)
					intent.putExtra(decodeToUtf8("", ""), nextWorkout)
					intent.putExtra(decodeToUtf8("", ""), resultData)
					activity.startActivity(intent)
					activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
				}
				activity.finish()
			}
		}
	}
}
