package app.callback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.exercise.dao.Exercise
import app.history.HistorySessionItem
import workout.ExerciseRepository
import app.utils.AppContextHolder
import com.google.gson.avo.ActionListVo
import com.google.gson.avo.WorkoutVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prisatra.exercises.slim.face.yoga.database.CustomDaoHolder
import exercise.ExerciseItem

/**
 * The custom plans' view model: saves new and edited plans, loads the workout of a plan, and hands
 * the results to the screens that observe it.
 */
class CustomCourseViewModel : ViewModel() {
    /** The plan just saved or loaded by key. */
    val exerciseLiveData = MutableLiveData<Exercise>()
    /** An event after a new plan is stored. */
    val toastEvent = MutableLiveData<String>()
    /** The stored plans loaded so far, for the custom-plan list. */
    val planData = MutableLiveData<List<Exercise>>()
    /** Whether a page of plans is being loaded. */
    val loadingState = MutableLiveData<Boolean>()
    /** Whether the last page read was full, so that more plans may follow. */
    var hasMore = true
    /** The stored plan of a finished workout, for its name. */
    val planLiveData = MutableLiveData<Exercise?>()
    /** The workout of the plan that loadWorkout was given. */
    val workoutLiveData = MutableLiveData<WorkoutVo?>()
    /** The rows of the plan whose editing a custom course screen opens (PlanExerciseLoader). */
    val statusLiveData = MutableLiveData<List<ExerciseItem>>()
    /** The plan that a history entry opens. */
    val courseData = MutableLiveData<Exercise>()

    fun addPlan(name: String, actions: ArrayList<ExerciseItem>) {
        viewModelScope.launch(Dispatchers.IO) { addPlanCoroutine(actions, name, this@CustomCourseViewModel) }
    }

    fun refreshList() = loadPage(emptyList())

    fun loadNextPage(loaded: List<Exercise>) = loadPage(loaded)

    /** Reads the page after the plans already loaded and posts them all. */
    private fun loadPage(loaded: List<Exercise>) {
        hasMore = false
        loadingState.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val page = CustomDaoHolder.getInstance(AppContextHolder.getAppContext()).dao.getByRange(PAGE_SIZE, loaded.size)
            hasMore = page.size == PAGE_SIZE
            planData.postValue(loaded + page)
            loadingState.postValue(false)
        }
    }

    fun deletePlan(planId: Long) {
        viewModelScope.launch(Dispatchers.IO) { deletePlanCoroutine(planId) }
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
                ExerciseRepository.loadWorkoutItems(AppContextHolder.getAppContext(), 0, actions)
            )
        }
    }

    /** A history row was tapped: its stored plan, if it has one, goes to courseData. */
    fun onItemClick(item: HistorySessionItem, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            CustomDaoHolder.getInstance(AppContextHolder.getAppContext()).dao.getById(item.id)?.let { courseData.postValue(it) }
        }
    }

    /** A history row's play button opens its plan as the row does. */
    fun onActionClick(item: HistorySessionItem, position: Int) = onItemClick(item, position)

    companion object {
        const val PAGE_SIZE = 20
    }
}
