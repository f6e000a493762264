package app.downloader

import java.io.File

/** The downloads that DownloadDispatcher.enqueue runs now; one url into one file runs once at a time. */
object DownloadStatus {
    private val running = ArrayList<DownloadTask>()

    @JvmStatic
    fun isTaskRunning(file: File, url: String): Boolean =
        synchronized(running) { running.any { it.url == url && it.file.absoluteFile == file.absoluteFile } }

    /** Marks [task] running; false when the same download already runs. */
    @JvmStatic
    fun start(task: DownloadTask): Boolean =
        synchronized(running) { !isTaskRunning(task.file, task.url) && running.add(task) }

    /** The running download of the same url into the same file as [task], or null. */
    fun findTask(task: DownloadTask): DownloadTask? =
        synchronized(running) { running.firstOrNull { it.url == task.url && it.file.absoluteFile == task.file.absoluteFile } }

    @JvmStatic
    fun finish(task: DownloadTask) {
        synchronized(running) { running.remove(task) }
    }
}
