package app.settings

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Reloads the plan tab's days and summary from the stored progress. */
class PlanUpdateSuspend(
    private val plan: PlanModel,
    private val continuation: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        plan.update()
    }
}
