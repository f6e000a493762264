/*
 * Rebuilds a plan from the edited action list, saves it under the old plan's id, and then posts
 * the saved object to the view model. Each action becomes one step. The step count goes into level
 * and the summed action time goes into reminderTime.
 */
package app.callback

import exercise.ExerciseItem
import app.exercise.dao.Exercise
import app.exercise.dao.ExerciseStep
import app.utils.AppContextHolder
import prisatra.exercises.slim.face.yoga.database.CustomDaoHolder

class UpdatePlanCoroutine internal constructor(
    private val actions: MutableList<ExerciseItem>,
    private val plan: Exercise,
    private val newName: String,
    private val viewModel: CustomCourseViewModel
) {
    suspend operator fun invoke() {
        val steps = mutableListOf<ExerciseStep>()
        var totalTime = 0L
        actions.forEach {
            steps.add(
                ExerciseStep().apply {
                    repeats = it.actionId
                    durationSeconds = it.time.toLong()
                }
            )
            // The sum is kept as a Long. For example, actions of 30 and 45 give a total of 75.
            totalTime += it.time
        }
        val p = Exercise().apply {
            id = plan.id
            lastSyncedAt = 0L
            name = newName
            createdAt = plan.id
            level = steps.size
            reminderTime = totalTime
            this.steps = steps
        }
        CustomDaoHolder.getInstance(AppContextHolder.getAppContext()).dao.updateExercise(p)
        viewModel.exerciseLiveData.postValue(p)
    }
}
