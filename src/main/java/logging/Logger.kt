/*
 * Writes debug lines to android.util.Log under a given tag, either directly through logInt or
 * through a Tree that keeps its tag.
 */
package logging

import android.util.Log

/**
 * 按tag打印日志
 */
object Logger {

    @JvmStatic
    fun tag(tag: String): Tree = Tree(tag)

    // logInt(3, "count: ", "Tag") 打印 "count: 3"
    @JvmStatic
    fun logInt(value: Int, message: String, tag: String) {
        Log.d(tag, message + value)
    }

    class Tree(private val tag: String) {

        fun log(priority: Int, t: Throwable?, message: String) {
            // With a throwable, its stack trace follows the message on a new line; without one,
            // the message is written as it is.
            Log.println(priority, tag, if (t == null) message else message + "\n" + Log.getStackTraceString(t))
        }

        fun d(t: Throwable?, message: String) = log(Log.DEBUG, t, message)
    }
}
