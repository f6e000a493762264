package app.downloader.listener

import app.downloader.DownloadTask
import app.downloader.speed.SpeedTracker.TaskRecord
import app.downloader.state.ConnectionInfo
import app.downloader.state.EndCause
import java.io.IOException

/** Told of the steps of a download that DownloadDispatcher.enqueue runs. */
interface SpeedDownloadListener {
    fun onBlockStart(task: DownloadTask, record: TaskRecord?)

    fun onConnected(task: DownloadTask, info: ConnectionInfo?)

    fun onProgress(task: DownloadTask, current: Long, total: Long)

    /** The download starts over from [offset]. */
    fun onBlockReset(task: DownloadTask, offset: Long)

    fun onTaskEnd(task: DownloadTask, cause: EndCause, iOException: IOException?, record: TaskRecord?)
}
