/*
 * A flow collector whose subscription hook and emit both end in a NullPointerException.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import app.flowinternal.SafeCollector
import kotlin.coroutines.coroutineContext

internal class SubscribedFlowCollector<T> : FlowCollector<T> {

    suspend fun onSubscription() {
        val safeCollector = SafeCollector<T>(null, coroutineContext)
        try {
            // There is no subscription action to run, so invoking it fails.
            throw NullPointerException()
        } finally {
            // Runs despite the throw, so the collector made from the current coroutine context is
            // released before the exception propagates.
            safeCollector.releaseIntercepted()
        }
    }

    override suspend fun emit(value: T) {
        throw NullPointerException()
    }
}
