/*
 * A TimerTask that, on the timer's thread, cancels the storage downloads whose reference name
 * equals taskPath.
 */
package app.download2

import app.workout.WorkoutHelper
import com.google.firebase.storage.FirebaseStorage
import java.util.TimerTask

// Cancels every active download whose file name equals taskPath.
class DownloadCancelTask(val taskPath: String, val onCancel: () -> Unit) : TimerTask() {
    override fun run() {
        val storage = FirebaseStorage.getInstance()
        val storageReference = storage.reference
        val list = storageReference.activeDownloadTasks
        for (task in list) {
            val path = task.snapshot.storage.name
            if (!path.isNullOrEmpty() && path == taskPath) {
                WorkoutHelper.resetCache("cancel task $path")
                task.cancel()

                // onCancel runs once for each matching task, so duplicate names trigger it more
                // than once; if nothing matches, it never runs.
                onCancel()
            }
        }
    }
}
