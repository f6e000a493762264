package app.callback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.exercise.dao.Exercise
import workout.ExerciseRepository
import app.utils.AppContextHolder
import com.google.gson.avo.ActionListVo
import com.google.gson.avo.WorkoutVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import exercise.ExerciseItem

/**
 * The custom plans' view model: saves new and edited plans, loads the workout of a plan, and hands
 * the results to the screens that observe it.
 */
class CustomCourseViewModel : ViewModel() {
    /** The plan just saved or loaded by key. */
    val exerciseLiveData = MutableLiveData<Exercise>()
    /** An event after a new plan is stored. */
    val planEvent = MutableLiveData<String>()
    /** The workout of the plan that loadWorkout was given. */
    val workoutLiveData = MutableLiveData<WorkoutVo?>()
    /** The plans whose editing a course screen opens. */
    val statusLiveData = MutableLiveData<List<Exercise>>()
    /** The plan that a history entry opens. */
    val courseData = MutableLiveData<Exercise>()

    fun addPlan(name: String, actions: ArrayList<ExerciseItem>) {
        viewModelScope.launch(Dispatchers.IO) { addPlanCoroutine(actions, name, this@CustomCourseViewModel) }
    }

    fun updatePlan(actions: List<ExerciseItem>, name: String, plan: Exercise) {
        viewModelScope.launch(Dispatchers.IO) {
            UpdatePlanCoroutine(actions.toMutableList(), plan, name, this@CustomCourseViewModel)()
        }
    }

    /** Builds the workout of the plan's steps, one action a step, and posts it. */
    fun loadWorkout(plan: Exercise) {
        viewModelScope.launch(Dispatchers.IO) {
            val actions = ArrayList<ActionListVo>()
            for (step in plan.steps) {
                actions.add(ActionListVo().apply {
                    actionId = step.repeats
                    time = step.durationSeconds.toInt()
                })
            }
            workoutLiveData.postValue(
                ExerciseRepository.getInstance().getWorkoutVo(AppContextHolder.getAppContext(), 0, actions)
            )
        }
    }
}
