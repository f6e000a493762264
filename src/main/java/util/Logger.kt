/*
 * Passes each tag and message straight to Android's Log.w.
 */
package util

import android.util.Log

/**
 * 打印警告日志
 */
object Logger {

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
