/*
 * Prints log lines to logcat and, when a log directory is configured, appends them with a
 * timestamp to one file per tag on the log executor. The debug and error methods print at their
 * own level and then write without a second logcat line.
 */
package app.log

import android.util.Log
import kotlinx.coroutines.CancellableContinuation
import java.io.File
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume

/**
 * 日志工具
 * 打印到logcat，并在日志目录下按tag追加写入文件
 */
object Logger2 {

    private const val TAG = "Logger2"
    private const val DEFAULT_TAG = "activity"

    // true: 同时打印到logcat
    @JvmStatic
    fun defaultOption(): Boolean = true

    @JvmStatic
    fun write(content: String, printLog: Boolean, tag: String) {
        if (printLog) Log.i(TAG, "$tag: $content")
        // Without a configured log directory nothing reaches a file, though the logcat line above
        // is still printed.
        val dir = LogManager.config?.logDir ?: return
        // The time is taken on the calling thread, so a write that runs later still carries the
        // moment of the call.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
        LogManager.executor.execute {
            try {
                // The path is plain concatenation, so dir "/logs/" with tag "a_b" gives
                // "/logs/a_b.log".
                File(dir + tag + ".log").appendText("$time $content\n")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Tags "x" and "y" give the tag "x_y", and no tags give "activity".
     */
    @JvmStatic
    fun log(message: String, vararg tags: String) =
        write(message, defaultOption(), tags.joinToString("_").ifEmpty { DEFAULT_TAG })

    @JvmStatic
    fun logEvent(message: String, tag: String) = log(message, tag)

    @JvmStatic
    fun logWithTag(message: String, tag: String) = log(message, tag)

    @JvmStatic
    fun logMessage(message: String) = log(message)

    @JvmStatic
    fun i(message: String) = log(message)

    @JvmStatic
    fun info(message: String) = log(message)

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
        write(message, false, DEFAULT_TAG)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
        write(message, false, DEFAULT_TAG)
    }

    fun openRandomAccessFile(file: File): RandomAccessFile? = try {
        RandomAccessFile(file, "rw")
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    fun complete(continuation: CancellableContinuation<Boolean>, result: Boolean) {
        if (continuation.isActive) continuation.resume(result)
    }
}
