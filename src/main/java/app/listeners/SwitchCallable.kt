package app.listeners

import android.content.DialogInterface
import android.util.Log
import android.view.View
import androidx.datastore.preferences.protobuf.k0_2
import app.calendar.CalendarCard
import app.calendar.WorkoutListHolder
import app.calendar.WorkoutSectionHolder
import app.callback.ExerciseListViewModel
import app.callback.ExerciseTimerDialog
import app.click.ClickListener
import app.core.Producer
import app.dispatch2.WorkoutRepository
import app.exercise.dao.StoredRecord
import app.reminder.AppSettings
import app.reminder.ExploreUtils
import app.reminder.dialog.CrashReportDialog
import app.reminder2.ReminderScheduler2
import app.settings.ContextAction
import app.settings.ExerciseListFragment
import app.settings.HistoryFragment
import app.tts.TtsActionHandler
import app.utils.Analytics
import app.utils.AppContextHolder
import ui.ContextTasks
import app.workout.WorkoutUtils.Companion.decodeToUtf8
import com.google.android.material.card.MaterialCardView
import com.google.android.ui.WelvaBexActivity
import com.google.gson.avo.module.WorkoutData
import dispatch.DelayedInitRunnable
import dispatch.DispatchTask
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.CourseActivity
import prisatra.exercises.slim.face.yoga.activity.MewActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomCourseActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomExerciseSheet
import prisatra.exercises.slim.face.yoga.database.ExerciseStreakRepository
import prisatra.exercises.slim.face.yoga.database.WorkoutSummaryRepository

// Runs one of several deferred actions on sourceInstance, chosen by caseKey.
class SwitchCallable(val sourceInstance: Any, val caseKey: Int) : Producer {
    override fun invoke(): Any? {

        val companion = ExerciseStreakRepository.Companion
        when (caseKey) {
            0 -> {
                if (k0_2.b) {
                    Log.e(
                        decodeToUtf8("", ""),
                        decodeToUtf8("", "")
                    )
                }
                AppSettings.putLong2(
                    sourceInstance as CourseActivity,
                    decodeToUtf8("", ""),
                    System.currentTimeMillis()
                )
                val scheduler = ReminderScheduler2.getInstance()
                scheduler.cancelAlarms(sourceInstance)
                scheduler.scheduleReminders(sourceInstance, true)
            }

            1 -> {
                val record: StoredRecord = StoredRecord()
                record.startTime = (sourceInstance as MewActivity).todayMillis
                record.endTime = companion.startOfDay(record.startTime)
                record.key = companion.formatDate(sourceInstance.todayMillis)
                companion.getInstance(sourceInstance).dao
                    .insert(record)
                companion.getInstance(sourceInstance).computeStreak()
                sourceInstance.runOnUiThread(DelayedInitRunnable(sourceInstance, 7))
            }

            2 -> {
                return androidx.lifecycle.ViewModelProvider(sourceInstance as CustomExerciseSheet)
                    .get(ExerciseListViewModel::class.java)
            }

            3 -> {
                return ExerciseTimerDialog(sourceInstance as CustomCourseActivity)
            }

            4 -> {
                return (sourceInstance as View).findViewById<MaterialCardView>(R.id.btn_back)
            }

            5 -> {
                return TtsActionHandler(
                    sourceInstance as WelvaBexActivity,
                    sourceInstance as WelvaBexActivity
                )
            }

            7 -> {
                val workoutSectionHolder = WorkoutSectionHolder(
                    (sourceInstance as ExerciseListFragment).view!!.findViewById(R.id.banner_container),
                    0
                )
                return workoutSectionHolder
            }

            8 -> {
                val fragment = sourceInstance as HistoryFragment
                val context = fragment.context
                if (null != context) {
                    val repository = WorkoutSummaryRepository.getInstance(AppContextHolder.getAppContext())
                    val items = ArrayList<Any>()
                    val dao = repository.dao
                    val workouts = dao.getPage(1, 0)
                    if (workouts.isNotEmpty()) {
                        val (week, summaries) = repository.weekSummary(workouts[0])

                        if (summaries.isNotEmpty()) {
                            items.add(week)
                            items.addAll(WorkoutSummaryRepository.toListItems(summaries))

                            val entities = dao.getPage(1, summaries.size)
                            if (entities.isNotEmpty()) {
                                val (week, moreSummaries) = repository.weekSummary(entities[0])

                                if (moreSummaries.isNotEmpty()) {
                                    items.add(week)
                                    items.addAll(WorkoutSummaryRepository.toListItems(moreSummaries))
                                }
                            }
                        }
                    }

                    ContextTasks.runWith(context,
                        ContextAction(
                            fragment,
                            items,
                            0
                        ))
                }

                return Unit
            }


            9 -> {
                val event = sourceInstance as ClickListener
                val dialogInterface = event.payload as DialogInterface
                val activity = (event.target as CrashReportDialog).activity
                try {
                    activity.finish()
                    Analytics.logEvent(
                        activity,
                        decodeToUtf8("", ""),
                        decodeToUtf8("", ""),
                    )
                    dialogInterface.dismiss()
                } catch (unused: Exception) {
                }
            }

            10 -> {
                val calendarCard = sourceInstance as CalendarCard
                val context = calendarCard.context
                calendarCard.dataLoaded =
                    companion.getInstance(context).hasEntryOn(calendarCard.selectedTime)
                ContextTasks.runWith(
                    context, ActivityActionHandler(
                        calendarCard,
                        9
                    )
                )
                return Unit
            }

            else -> {
                val workouts: ArrayList<WorkoutData> = ArrayList()
                val iterator = ExploreUtils.thirdIds.iterator()
                while (iterator.hasNext()) {
                    val workout = WorkoutRepository.loadWorkout(iterator.next()!!.toLong())
                    if (workout != null) {
                        workouts.add(workout)
                    }
                }
                if (workouts.size == 0) {
                    return Unit
                }
                val holder = sourceInstance as WorkoutListHolder
                val handler = holder.handler!!
                handler.post(DispatchTask(25, holder, workouts))
                return Unit
            }
        }
        return Unit
    }
}
