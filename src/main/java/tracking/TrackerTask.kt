package tracking

/**
 * The tracker's start-up work, run once by App on the background executor: it registers the
 * tracker's compatibility hooks off the main thread.
 */
class TrackerTask(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = TrackerCompat.registered
}
