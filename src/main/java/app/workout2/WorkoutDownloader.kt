package app.workout2

import java.lang.ref.WeakReference
import workout.ExerciseRepository

/**
 * A request for a workout's download: keeps the last progress that its task reported and hands
 * each report on to the listeners.
 */
class WorkoutDownloader(task: DownloadTask2) : ExerciseRepository.DownloadProgressListener {
    @JvmField
    val listeners = ArrayList<ExerciseRepository.DownloadProgressListener>()

    @JvmField
    val workerRef = WeakReference(task)

    @JvmField
    var progress = 0

    init {
        task.listener = this
    }

    override fun onProgress(progress: Int) {
        this.progress = progress
        for (listener in ArrayList(listeners)) listener.onProgress(progress)
    }

    override fun onSuccess() {
        for (listener in ArrayList(listeners)) listener.onSuccess()
    }

    override fun onError(errMsg: String) {
        for (listener in ArrayList(listeners)) listener.onError(errMsg)
    }
}
