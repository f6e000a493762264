package app.tasks

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException

/**
 * An already complete task returns or throws at once without suspending, so no listener is
 * registered.
 */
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

    // Completion callbacks run on BindViewsTask.executor rather than the main thread.
    return suspendCancellableCoroutine {
        continuation -> this.addOnCompleteListener(
            BindViewsTask.executor,
            TaskCompletionListener(continuation)
        )
    }
}
