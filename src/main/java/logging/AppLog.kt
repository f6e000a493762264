package logging

import android.util.Log

/** Reports the app's error lines to the log. */
object AppLog {
    @JvmStatic
    fun report(tag: String, message: String) {
        Log.e(tag, message)
    }
}
