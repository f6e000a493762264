/*
 * Suspends until a Play services Task finishes, then returns its result, rethrows its exception,
 * or throws CancellationException if it was cancelled. A task that is already complete is answered
 * at once, and otherwise a TaskCompletionListener resumes the coroutine.
 */
package app.tasks

import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException

suspend fun <T> Task<T>.await(): T? {
    if (this.isComplete) {
        val e = this.exception
        return if (e == null) {
            if (this.isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                this.result
            }
        } else {
            throw e
        }
    }

    // Completion callbacks run directly on the completing thread rather than the main thread.
    return suspendCancellableCoroutine {
        continuation -> this.addOnCompleteListener(
            MoreExecutors.directExecutor(),
            TaskCompletionListener(continuation)
        )
    }
}
