package loader

import android.content.Context
import com.google.gson.avo.ActionListVo
import com.google.gson.avo.WorkoutVo
import workout.ExerciseRepository

/** The reminder's workout loads, on ExerciseRepository: a plan's day, or a plan with its edited exercises. */
object WorkoutLoader {
    @JvmStatic
    fun getInstance(): WorkoutLoader = this

    fun getWorkout(context: Context, planId: Long, day: Int): WorkoutVo =
        ExerciseRepository.loadWorkoutSync(context, planId, day)

    fun getEditedWorkout(context: Context, planId: Long, actions: List<ActionListVo>): WorkoutVo =
        ExerciseRepository.loadWorkoutItems(context, planId, actions)
}
