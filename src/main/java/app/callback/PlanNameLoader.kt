package app.callback

import app.utils.AppContextHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import prisatra.exercises.slim.face.yoga.database.CustomDaoHolder

/** Loads the stored custom plan of the finished workout and publishes it, for its name, to the view model. */
class PlanNameLoader(
    private val planId: Long,
    private val viewModel: CustomCourseViewModel,
    private val continuation: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val plan = CustomDaoHolder.getInstance(AppContextHolder.getAppContext()).dao.getById(planId)
        viewModel.planLiveData.postValue(plan)
    }
}
