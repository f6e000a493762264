package app.callback

import app.exercise.data.ExerciseCatalog
import app.utils.AppContextHolder
import com.google.gson.avo.ActionListVo
import exercise.ExerciseItem
import kotlinx.coroutines.CoroutineScope
import workout.ExerciseRepository
import kotlin.coroutines.Continuation

/**
 * Turns a custom plan's actions into the plan editor's rows, each with its exercise's name and
 * data from the catalog, and posts them to the view model's statusLiveData.
 */
class PlanExerciseLoader(
    private val items: List<ActionListVo>,
    private val viewModel: CustomCourseViewModel,
    private val continuation: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val exercises = ExerciseCatalog.loadExercises(AppContextHolder.getAppContext(), ExerciseRepository.settings!!.languageDir)
        viewModel.statusLiveData.postValue(items.map { item ->
            ExerciseItem().apply {
                actionId = item.actionId
                time = item.time
                unit = item.unit
                exerciseVo = exercises[item.actionId]
                name = exerciseVo?.name ?: ""
            }
        })
    }
}
