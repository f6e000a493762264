/*
 * Fills a task's download parameters, gives the task its own worker thread and transfer listener,
 * starts it, and returns a downloader around that task. instance is a slot for one shared manager.
 */
package app.download

import android.content.Context
import android.os.HandlerThread
import app.workout2.DownloadTask2
import app.workout2.DownloadTransferListener
import app.workout2.WorkoutDownloader

/** Starts the download of a workout's newer version offered by the service. */
class WorkoutDownloadManager {
    fun download(context: Context, workoutId: Long, version: Int, force: Boolean): WorkoutDownloader {
        val params = DownloadTask2.DownloadParams()
        params.id = workoutId
        // The version goes into the task's attempt field.
        params.attempt = version
        params.reportErrors = force
        // The task keeps the application context, not the caller's own.
        val task = DownloadTask2(context.applicationContext, params)
        // The thread is named by workout, e.g. id 42 gives "download_thread:42".
        task.workerThread = HandlerThread("download_thread:$workoutId")
        task.transferListener = DownloadTransferListener(task)
        val downloader = WorkoutDownloader(task)
        // The task is started before the downloader is returned, so the caller gets it with the
        // download already under way.
        task.start()
        return downloader
    }

    companion object {
        @JvmField
        var instance: WorkoutDownloadManager? = null
    }
}
