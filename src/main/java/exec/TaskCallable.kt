package exec

import java.util.concurrent.Callable

/**
 * Hands a background task to an executor: call() runs it on the executor's thread.
 */
class TaskCallable(private val task: () -> Any?, private val kind: Int) : Callable<Any?> {
    override fun call(): Any? = task()
}
