package app.insight.util

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A piece of insight work run as a coroutine's body; the continuation is its launcher's to give. */
class BindViewsTask(private val action: Runnable, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        action.run()
        return Unit
    }
}
