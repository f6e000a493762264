package app.workout2

/** Tells the download's listener its progress, on the main thread. */
class ProgressUpdateRunnable(private val task: DownloadTask2, private val progress: Int) : Runnable {
    override fun run() {
        task.listener?.onProgress(progress)
    }
}
