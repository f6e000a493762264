package app.flowinternal

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Collects into [collector] within [collectContext]; [releaseIntercepted] lets go of the continuation it holds. */
class SafeCollector<T>(
    @JvmField val collector: FlowCollector<T>?,
    @JvmField val collectContext: CoroutineContext
) {
    @JvmField
    var intercepted: Continuation<Unit>? = null

    fun releaseIntercepted() {
        intercepted = null
    }
}
