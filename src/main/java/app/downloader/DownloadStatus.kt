package app.downloader

import java.io.File

/** The downloads that run now (DownloadDispatcher.enqueue's and ListenerRouter's); one url into one file runs once at a time. */
object DownloadStatus {
    private val running = ArrayList<DownloadTask>()

    @JvmStatic
    fun isTaskRunning(file: File, url: String): Boolean = find(file, url) != null

    /** Marks [task] running; false when the same download already runs. */
    @JvmStatic
    fun start(task: DownloadTask): Boolean =
        synchronized(running) { !isTaskRunning(task.file, task.url) && running.add(task) }

    /** The running download of the same url into the same file as [task], or null. */
    fun findTask(task: DownloadTask): DownloadTask? = find(task.file, task.url)

    private fun find(file: File, url: String): DownloadTask? =
        synchronized(running) { running.firstOrNull { it.url == url && it.file.absoluteFile == file.absoluteFile } }

    @JvmStatic
    fun finish(task: DownloadTask) {
        synchronized(running) { running.remove(task) }
    }
}
