/*
 * Logs each uncaught exception through Logger2 under "activity", with the thread's name and id and
 * the full stack trace. It then passes the exception to the earlier default handler, so that
 * handler's own crash handling still runs.
 */
package app.log

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Crash 处理器
 * 捕获未处理异常并写入日志
 */
class CrashHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : BaseExceptionHandler() {

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        val threadName = thread.name
        val threadId = thread.id

        val errorStack = StringWriter().apply {
            ex.printStackTrace(PrintWriter(this))
        }.toString()

        // For example, a thread named main with id 2 gives "Thread:main_2==>" followed by the
        // stack text.
        val logContent = "Thread:$threadName" + "_" + threadId + "==>" + errorStack
        Logger2.write(logContent, Logger2.defaultOption(), "activity")

        defaultHandler?.uncaughtException(thread, ex)
    }
}
