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
    private val weightRef: Ref.DoubleRef
) : () -> Unit {
    /**
     * Writes the current action's progress as one row, then keeps that row's id on the activity so
     * later saves update it instead of inserting again.
     */
    override fun invoke() {
        val workout = Workout()
        // -1 marks that nothing has been saved yet, so the id stays at the Workout default.
        val existingId = activity.savedTimestamp
        if (existingId != -1L) {
            workout.id = existingId
        }

        // Throws if actionInfo is null; the line below reads it again on the same assumption.
        val actionInfo = activity.actionInfo!!
        val actionId = actionInfo.actionId
        val sectionId = activity.actionInfo!!.sectionId
        val currentIndex = activity.workoutState.currentIndex
        val totalActions = activity.workoutState.actionList.size
        val stepIndex = activity.stepIndex
        val weight = weightRef.element

        workout.planId = num
        workout.dayId = insightId
        workout.actionId = actionId
        workout.state = 0
        workout.sectionId = sectionId
        workout.currentIndex = currentIndex
        workout.actionCount = totalActions
        workout.stepIndex = stepIndex
        workout.completedCount = 0
        workout.pendingCount = 0
        workout.progressRatio = doCountValue
        workout.startTime = startTimeMs
        // durationMs is stored unchanged, with no unit conversion.
        workout.durationSeconds = durationMs
        workout.weight = weight

        val dao = WorkoutSummaryRepository.getInstance(activity).dao
        // A zero id means no row exists yet, so this save inserts one.
        val id = workout.id
        // Update the existing row, or insert a new one and remember its id
        val newId = if (id != 0L) {
            dao.update(workout)
            workout.id
        } else {
            dao.insert(workout)
        }
        // Update keeps the known id and insert returns the new one, so either way the next save
        // targets the same row.
        activity.savedTimestamp = newId
    }
}
