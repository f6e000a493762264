package prisatra.exercises.slim.face.yoga.database

import android.content.Context
import app.exercise.dao.SessionDao
import app.exercise.dao.Workout
import app.language.MultiLanguageUtil
import app.reminder.ExploreUtils
import app.time.TimeSpan
import app.history.HistorySessionItem as WorkoutItem
import kotlin.Pair as Pair2
import app.workout.WorkoutUtils
import java.util.Calendar

class WorkoutSummaryRepository {
    lateinit var dao: SessionDao

    // The week runs from Sunday 00:00:00.000 to Saturday 23:59:59.999.
    fun weekSummary(anchor: Workout): Pair2<TimeSpan, MutableList<Workout>> {
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(anchor.startTime)
        cal.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - cal.get(Calendar.DAY_OF_WEEK))
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        val start = cal.getTimeInMillis()
        cal.add(Calendar.DAY_OF_MONTH, Calendar.SATURDAY - cal.get(Calendar.DAY_OF_WEEK))
        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)
        cal.set(Calendar.MILLISECOND, 999)
        val end = cal.getTimeInMillis()
        val summary = TimeSpan(start, end)
        summary.type = 1
        val workouts: MutableList<Workout> = this.dao.getRange(start, end)
        val sessions = workouts.size
        var totalTime: Long = 0
        for (workout in workouts) {
            totalTime += workout.exerciseTime + workout.restTime
        }
        summary.accumulatedMillis = totalTime
        summary.repeatCount = sessions
        return Pair2<TimeSpan, MutableList<Workout>>(summary!!, workouts)
    }

    companion object {
        @Volatile
        var instance: WorkoutSummaryRepository? = null

        fun getInstance(context: Context): WorkoutSummaryRepository {
            return instance ?: run {
                synchronized(this) {
                    var repo = instance
                    if (repo == null) {
                        repo = WorkoutSummaryRepository()
                        repo.dao = WorkoutRepository.getInstance(context).getWorkoutDao()
                        instance = repo
                    }
                    repo
                }
            }
        }

        // Only the first three workouts are turned into list items.
        fun toListItems(workouts: MutableList<Workout>): ArrayList<WorkoutItem> {
            val lang: String = MultiLanguageUtil.currentLocale.language
            val isEn = lang.equals(WorkoutUtils.decodeToUtf8("", ""))
            val items = ArrayList<WorkoutItem>()
            val max = 3
            var count = 0
            for (session in workouts) {
                if (count >= max) break
                val exerciseId: Long = session!!.videoId.toLong()
                if (!ExploreUtils.isExploreId(exerciseId)) {
                    ExploreUtils.getItem(exerciseId)
                }
                val item = WorkoutItem()
                item.type = 2
                item.bind(session)
                items.add(item)
                count++
            }
            return items
        }
    }
}
