package crash

import android.util.Log

/**
 * The app's reporter of non-fatal exceptions: once init has run, each recorded exception is written
 * to the log under the current user id.
 */
class CrashReporter private constructor() {
    @Volatile
    private var initialized = false
    @Volatile
    private var userId: String? = null

    fun init() {
        initialized = true
    }

    fun setUserId(id: String?) {
        userId = id
    }

    fun recordException(error: Throwable) {
        if (initialized) Log.e(TAG, "non-fatal exception, user " + userId, error)
    }

    fun log(message: String) {
        if (initialized) Log.i(TAG, message)
    }

    fun report(error: Throwable) {
        recordException(error)
    }

    companion object {
        private const val TAG = "CrashReporter"
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
