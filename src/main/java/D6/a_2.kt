/*
 * Adapts the downloader's speed listener to five abstract methods. Each listener callback is a
 * one-line forward with the same arguments in the same order, so a subclass handles download
 * events by implementing those methods and does not override the listener's own callbacks.
 */
package D6

import app.downloader.DownloadTask
import app.downloader.listener.SpeedDownloadListener
import app.downloader.speed.SpeedTracker.TaskRecord
import app.downloader.state.ConnectionInfo
import app.downloader.state.EndCause
import java.io.IOException

/**
 * A download's listener under MsDownloadListener's names: c connected, j progress, k started,
 * p started over from an offset, l ended.
 */
abstract class a_2 : SpeedDownloadListener {
    abstract fun c(task: DownloadTask, info: ConnectionInfo?)

    abstract fun j(task: DownloadTask, currentOffset: Long, totalLength: Long)

    abstract fun k(task: DownloadTask, record: TaskRecord?)

    abstract fun p(task: DownloadTask, currentOffset: Long)

    abstract fun l(task: DownloadTask, cause: EndCause?, iOException: IOException?, record: TaskRecord?)

    override fun onBlockStart(task: DownloadTask, record: TaskRecord?) = k(task, record)

    override fun onConnected(task: DownloadTask, info: ConnectionInfo?) = c(task, info)

    override fun onProgress(task: DownloadTask, current: Long, total: Long) = j(task, current, total)

    override fun onBlockReset(task: DownloadTask, offset: Long) = p(task, offset)

    /**
     * The cause arrives non-null here, but l declares it nullable, so l also accepts direct calls
     * that pass no cause.
     */
    override fun onTaskEnd(task: DownloadTask, cause: EndCause, iOException: IOException?, record: TaskRecord?) =
        l(task, cause, iOException, record)
}
