package app.concurrent

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's pool for work off the main thread: database reads and writes, file and asset loading.
 */
object BackgroundExecutor {
    @JvmField
    val executor: ExecutorService = Executors.newCachedThreadPool()

    /** Runs the task on the pool; flags is kept for the callers' form and changes nothing. */
    @JvmStatic
    @JvmOverloads
    fun execute(task: () -> Any?, flags: Int = 0) {
        executor.execute { task() }
    }
}
