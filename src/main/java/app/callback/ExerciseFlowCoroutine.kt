package app.callback

import workout.ExerciseRepository
import app.utils.AppContextHolder
import exercise.ExerciseVo
import com.google.gson.avo.ActionListVo
import kotlinx.coroutines.flow.FlowCollector

suspend fun exerciseFlowCoroutine(flowCollector: FlowCollector<ExerciseVo?>, actionId: Int) {

    val courseRequestVos = arrayOf(ActionListVo().apply {
        this.actionId = actionId
    })

    val data = ExerciseRepository.loadWorkoutItems(AppContextHolder.getAppContext(), 0, arrayListOf(*courseRequestVos))
    flowCollector.emit(data?.exerciseVoMap?.get(actionId))
}
