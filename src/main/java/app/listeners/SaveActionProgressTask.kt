/*
 * Saves the current exercise session of ActionActivity as a Workout row, run by invoking the
 * object as a function. It copies the constructor values and the activity's current action,
 * position and counter into a new Workout. It then updates or inserts the row through the
 * WorkoutSummaryRepository dao. The resulting row id is stored in activity.backgroundTime, so a
 * later run can write to the same row.
 */
package app.listeners

import app.exercise.dao.Workout
import prisatra.exercises.slim.face.yoga.activity.ActionActivity
import prisatra.exercises.slim.face.yoga.database.WorkoutSummaryRepository
import kotlin.jvm.internal.Ref

class SaveActionProgressTask(
    private val activity: ActionActivity,
    private val num: Long,
    private val insightId: Long,
    private val startTimeMs: Long,
    private val durationMs: Long,
    private val doCountValue: Double,
    private val weightRef: Double
) : () -> Unit {
    override fun invoke() {
        val workout = Workout()
        // backgroundTime holds the id of a row written earlier, or -1 when there is none; -1
        // leaves workout.id at its default.
        val existingId = activity.backgroundTime
        if (existingId != -1L) {
            workout.id = existingId
        }

        // Throws NullPointerException if the activity has no current action.
        val actionInfo = activity.action!!
        val actionId = actionInfo.actionId
        val sectionId = activity.action!!.day
        val currentIndex = activity.state.currentIndex
        val totalActions = activity.state.actionList.size
        val stepIndex = activity.counterSeconds
        val weight = weightRef

        workout.startTime = num
        workout.endTime = insightId
        workout.videoId = actionId.toInt()
        workout.type = 0
        workout.day = sectionId
        // progress is the current index and level is the size of the action list, so index 2 of 10
        // actions stores 2 and 10.
        workout.progress = currentIndex
        workout.level = totalActions
        workout.duration = stepIndex
        workout.skipped = 0
        workout.pausedDuration = 0
        // kcal is stored as text, so 12.0 becomes "12.0".
        workout.kcal = doCountValue.toString()
        workout.exerciseTime = startTimeMs
        workout.restTime = durationMs
        workout.weight = weight

        val dao = WorkoutSummaryRepository.getInstance(activity).dao
        val id = workout.id
        // Update the existing row, or insert a new one and remember its id
        val newId = if (id != 0L) {
            dao.updateSession(workout)
            workout.id
        } else {
            dao.insertSession(workout)
        }
        // With a nonzero id stored here, the next run takes the update branch for the same row.
        activity.backgroundTime = newId
    }
}
