package app.callback

import exercise.ExerciseItem
import app.exercise.dao.Exercise
import app.exercise.dao.ExerciseStep
import app.utils.AppContextHolder
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.database.CustomDaoHolder
import kotlinx.coroutines.delay

suspend fun addPlanCoroutine(
    selectedActions: ArrayList<ExerciseItem>,
    planName: String,
    exerciseViewModel: CustomCourseViewModel
) {
    val instructionsList = arrayOf(
        WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", ""),
        WorkoutUtils.decodeToUtf8("", "")
    )
    // the number of saved plans picks one of the four entries in turn
    val index = CustomDaoHolder.getInstance(AppContextHolder.getAppContext()).dao.count() % 4
    val steps = mutableListOf<ExerciseStep>()
    var duration = 0L
    selectedActions.forEach { actionListVo ->
        steps.add(ExerciseStep().apply {
            repeats = actionListVo.actionId
            durationSeconds = actionListVo.time.toLong()
        })
        duration += actionListVo.time
    }

    val newPlan = Exercise().apply {
        id = System.currentTimeMillis()
        lastSyncedAt = 0
        name = planName
        instructions = instructionsList[index]
        createdAt = id
        level = steps.size
        reminderTime = duration
        this.steps = steps
    }

    CustomDaoHolder.getInstance(AppContextHolder.getAppContext()).dao.insertExercise(newPlan)
    delay(300)
    exerciseViewModel.toastEvent.postValue(
        WorkoutUtils.decodeToUtf8("", "")
    )
}
