package async

/**
 * One piece of background work: runs the task, keeps its value in result, and hands a failure to
 * the exception handler instead of letting it end the thread.
 */
class BackgroundTask(
    private val task: () -> Any?,
    @JvmField var result: Any?,
    private val exceptionHandler: Thread.UncaughtExceptionHandler?
) : () -> Any? {
    override fun invoke(): Any? {
        try {
            result = task()
        } catch (e: Exception) {
            exceptionHandler?.uncaughtException(Thread.currentThread(), e) ?: e.printStackTrace()
        }
        return result
    }
}
