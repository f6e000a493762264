package app.listeners

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.calendar.CalendarCard
import app.settings.ContextAction
import app.calendar.WorkoutSection
import app.callback.CustomCourseViewModel
import app.callback.ExerciseTimerDialog
import app.click.ListUpdateRunnable
import com.google.gson.avo.module.WorkoutData
import app.reminder.dialog.ConfirmDialog
import app.reminder.dialog.PlayDismissClickListener
import app.reminder.dialog.PlayRestartClickListener
import app.download2.CountdownTimer
import q8.IntegrityCheck
import prisatra.exercises.slim.face.yoga.activity.YoutubeVideoActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomExerciseSheet
import prisatra.exercises.slim.face.yoga.database.ExerciseStreakRepository
import app.exercise.dao.StoredRecord
import app.reminder.ExploreUtils
import security.SignatureChecker
import app.settings.CustomPlanFragment
import ui.ContextTasks
import app.dispatch2.WorkoutRepository

class FactoryLambda(private val target: Any?, private val kind: Int) : () -> Any? {
	override fun invoke(): Any? {
		when (kind) {
			0 -> {
				val activity = target as YoutubeVideoActivity
				return CountdownTimer(
					activity,
					(activity.videoLazy.value as Number).toInt(),
					activity.contentLazy.value as String,
					""
				)
			}

			1 -> {
				return ExerciseTimerDialog(
					(target as CustomExerciseSheet).requireContext()
				)
			}

			2 -> {
				return ViewModelProvider(target as CustomEditPlanActivity).get(CustomCourseViewModel::class.java)
			}

			3 -> {
				val fragment = target as CustomPlanFragment
				val dialog = ConfirmDialog(
					fragment.requireContext(),
					fragment
				)
				dialog.setCancelable(false)
				dialog.setContentView(2131558497)

				val context = dialog.context
				IntegrityCheck.verify(context)
				// Compare part of the app signature with the expected value, either a random-length prefix or the whole part
				try {
					val signature = SignatureChecker.getSignature(context).substring(1948, 1979)
					val charset = Charsets.UTF_8
					val actual = signature.toByteArray(charset)
					val expected = "b486d65ed9d1e9ebcccc5496ac89a5f".toByteArray(charset)
					if (System.currentTimeMillis() % 2 == 0L) {
						val end = SignatureChecker.random.nextInt(0, actual.size / 2)
						var matches = true
						for (i in 0..end) {
							if (actual[i] != expected[i]) {
								matches = false
								break
							}
						}
						if (!matches) {
							SignatureChecker.onTamperDetected()
						}
					} else if (!expected.contentEquals(actual)) {
						SignatureChecker.onTamperDetected()
					}
				} catch (e: Exception) {
					e.printStackTrace()
					SignatureChecker.onTamperDetected()
				}

				dialog.findViewById<View>(2131362049).setOnClickListener(
					PlayDismissClickListener(dialog)
				)
				dialog.findViewById<View>(2131362752).setOnClickListener(
					PlayRestartClickListener(dialog)
				)
				return dialog
			}

			4 -> {
				val card = target as CalendarCard
				val record = StoredRecord()
				val time = card.selectedTime
				record.startTime = time
				val streaks = ExerciseStreakRepository.Companion
				val date = streaks.formatDate(time)
				record.endTime = streaks.startOfDay(time)
				record.key = date
				val context = card.context
				streaks.getInstance(context).dao.insert(record)
				card.dataLoaded = streaks.getInstance(context).hasEntryOn(card.selectedTime)
				streaks.getInstance(context).close()
				ContextTasks.runWith(context, ContextAction(card, date, 1))
			}

			else -> {
				val section = target as WorkoutSection
				val arrayList = ArrayList<WorkoutData?>()
				val iterator = ExploreUtils.firstIds.iterator()
				while (iterator.hasNext()) {
					val id: Long = iterator.next()
					val data: WorkoutData? =
						WorkoutRepository.loadWorkout(id)
					if (data != null) {
						arrayList.add(data)
					}
				}
				if (arrayList.isEmpty()) {
				} else {
					section.handler!!.post(ListUpdateRunnable(23, section, arrayList))
				}
			}
		}
		return Unit
	}
}
