package common

import android.util.Log
import java.io.Closeable
import java.io.IOException

/** Closing of streams and writers whose failure to close is only worth a log line. */
object Closeables {
    @JvmStatic
    fun closeOrLog(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            Log.e("Closeables", message, e)
        }
    }
}
