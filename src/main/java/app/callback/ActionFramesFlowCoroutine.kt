package app.callback

import workout.ExerciseRepository
import app.utils.AppContextHolder
import com.google.gson.avo.ActionFrames
import com.google.gson.avo.ActionListVo
import kotlinx.coroutines.flow.FlowCollector

suspend fun actionFramesFlowCoroutine(flowCollector: FlowCollector<ActionFrames?>, actionId: Int) {

    val courseRequestVos = arrayOf(ActionListVo().apply {
        this.actionId = actionId
    })

    val data = ExerciseRepository.loadWorkoutItems(AppContextHolder.getAppContext(), 0, arrayListOf(*courseRequestVos))


    flowCollector.emit(data?.actionFramesMap?.get(actionId))
}
