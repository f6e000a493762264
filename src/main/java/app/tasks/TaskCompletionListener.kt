/*
 * Resumes a waiting coroutine when a Task completes: with the result on success, with the
 * exception on failure, or by cancelling the coroutine when the task was cancelled without an
 * exception.
 */
package app.tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TaskCompletionListener<T>(private val taskContinuation: CancellableContinuation<T?>) : OnCompleteListener<T> {
    override fun onComplete(t: Task<T>) {
        val exception = t.exception
        if (exception == null) {
            if (t.isCanceled) {
                taskContinuation.cancel(null)
            } else {
                taskContinuation.resume(t.result)
            }
        } else {
            taskContinuation.resumeWithException(exception)
        }
    }
}
