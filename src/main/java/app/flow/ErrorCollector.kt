/*
 * Collection ends at the first value, since each emit rethrows the one Throwable instance given at
 * construction.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

/** A flow collector that throws a predefined error on every emission. */
internal class ErrorCollector(
    private val error: Throwable
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw error
    }
}
