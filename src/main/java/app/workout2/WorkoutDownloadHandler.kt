/*
 * Drives one DownloadTask2's workout download as a state machine keyed on the message code,
 * running on the given looper. Code 0 resolves the workout's remote index and starts the download,
 * code 1 takes freshly loaded id data, and code 5 fetches the zip from Firebase Storage under a
 * 30-second timeout. Codes 2 and 4 unzip the received file, and code 3 handles a storage failure.
 * Progress lives in a ProgressController that is kept on task.progressReporter and ticks on
 * WorkoutCache's worker looper. Codes 1, 2 and 4 do nothing further once task.cancelled is set.
 */
package app.workout2

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.cache.WorkoutCache
import app.dispatch2.MultiDispatcher
import app.download2.DownloadCancelTask
import app.download2.NetworkUtils
import app.download2.ProgressController
import app.download2.ProgressHandler
import app.speech2.TimeFormatter
import app.util.AppDataHelper
import app.workout.WorkoutHelper
import app.workout2.DownloadTask2.DownloadParams
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.FirebaseApp
import workout.ExerciseRepository
import java.io.File
import java.util.Timer

class WorkoutDownloadHandler(val task: DownloadTask2, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            0 -> {
                val params = task.params as DownloadParams?
                val context = task.context
                val workoutId = params!!.id
                // A cached workout succeeds without touching the network only when reportErrors is
                // false; with reportErrors true the download runs even if the workout is cached.
                if (!params.reportErrors && ExerciseRepository.isCached(context, workoutId)) {
                    task.succeed()
                    return
                }
                if (!NetworkUtils.isNetworkConnected(task.context)) {
                    task.fail("Network is error")
                } else {
                    val workerHandler = WorkoutCache.workerHandler
                    // A fresh controller is built for each start, with its state reset before the
                    // handler is attached. WorkoutCache.workerHandler must already exist, because
                    // its looper is dereferenced with !!.
                    val progressController = ProgressController()
                    progressController.running = false
                    progressController.completed = false
                    progressController.progress = 0
                    progressController.task = task
                    val looper = workerHandler!!.looper
                    val progressHandler = ProgressHandler(progressController, looper)
                    progressController.handler = progressHandler
                    task.progressReporter = progressController
                    // start ticking: first tick after one second
                    synchronized(progressController) {
                        progressController.completed = false
                        progressController.running = true
                        val tick = Message()
                        tick.what = 0
                        tick.arg1 = 1
                        progressHandler.sendMessageDelayed(tick, 1000L)
                    }
                    // A non-negative attempt is used directly as the index. For example, attempt
                    // -1 with a cached map {id→2} gives index 2. A null map or a missing id gives
                    // -1, which makes the handler load the ids.
                    var index = params.attempt
                    if (index < 0) {
                        val ids = WorkoutCache.workoutIds
                        index = if (ids != null && ids.containsKey(workoutId)) ids[workoutId] as Int else -1
                    }
                    if (index >= 0) {
                        task.startDownload(task.context, params.id, index)
                    } else {
                        WorkoutCache.loadWorkoutIds(task.context, DownloadPathListener(task))
                    }
                }
            }
            1 -> {
                val progressController = task.progressReporter
                progressController?.stop()
                // The progress ticker is stopped before the cancellation check, so a cancelled
                // task still stops reporting progress.
                WorkoutHelper.resetCache("onSuccess:" + msg.obj)
                try {
                    task.javaClass
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                if (task.cancelled) {
                    return
                }
                val context = task.context
                val workoutId = (task.params as DownloadParams?)!!.id
                val data = msg.obj as String
                var index = -1
                // Replacing the shared id map and looking up this id happen under the WorkoutCache
                // class lock, so the lookup sees the map that was just parsed.
                synchronized(WorkoutCache::class.java) {
                    WorkoutCache.workoutIds = WorkoutCache.parseIds(context, data)
                    if (WorkoutCache.workoutIds!!.containsKey(workoutId)) {
                        index = WorkoutCache.workoutIds!![workoutId] as Int
                    }
                }
                if (index >= 0) {
                    task.startDownload(task.context, workoutId, index)
                } else {
                    val params = task.params as DownloadParams?
                    val message = "remoteconfig don't have workoutId:" + params!!.id
                    // For id 7 the detail string is "7_-1__remoteconfig don't have workoutId:7";
                    // the -1 stands in the index position.
                    TimeFormatter.reportSplitEvent("WorkoutDownload_error", "WorkoutDownload_error_s", "WorkoutDownload_error_m", "" + params.id + "_-1__" + message, params.reportErrors)
                    task.fail(message)
                }
            }
            // In both codes arg1 carries the index and obj carries the downloaded zip File.
            2, 4 -> {
                try {
                    task.javaClass
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                if (task.cancelled) {
                    return
                }
                try {
                    val context = task.context
                    DownloadTask2.unzip(msg.arg1, (task.params as DownloadParams?)!!.id, task, context, msg.obj as File)
                } catch (e: Exception) {
                    val error = "ZipThread error:" + e.message
                    TimeFormatter.logZipError(msg.arg1, (task.params as DownloadParams?)!!.id, error)
                    task.fail(error)
                    e.printStackTrace()
                }
            }
            3 -> {
                ExerciseRepository.getInstance().javaClass
                ExerciseRepository.settings?.javaClass
                ExerciseRepository.getInstance().javaClass
                ExerciseRepository.settings?.javaClass
                val progressController = task.progressReporter
                // The progress controller is finished before the task fails, so ticking stops.
                progressController?.finish()
                task.fail("storage download error")
            }
            5 -> {
                ExerciseRepository.getInstance().javaClass
                ExerciseRepository.settings?.javaClass
                ExerciseRepository.getInstance().javaClass
                ExerciseRepository.settings?.javaClass
                ExerciseRepository.getInstance().javaClass
                ExerciseRepository.settings?.javaClass
                val params = task.params as DownloadParams?
                val context = task.context
                val workoutId = params!!.id
                // arg1 carries the remote index that was chosen in code 0 or code 1.
                val index = msg.arg1
                try {
                    val progressController = task.progressReporter
                    progressController?.startTicking()
                    TimeFormatter.reportSplitEvent("WorkoutDownload_storage_begin", "workoutdownload_storage_begin_s", "workoutdownload_storage_begin_m",
                            "" + params.id, params.reportErrors)
                    ExerciseRepository.getInstance().javaClass
                    if (!TextUtils.isEmpty(null)) {
                        ExerciseRepository.getInstance().javaClass
                        FirebaseApp.getInstance()
                        Preconditions.checkArgument(false, "Null is not a valid value for the Firebase Storage URL.")
                        throw NullPointerException()
                    }
                    val storage = FirebaseStorage.getInstance()
                    // The remote object path and the local destination file are both derived from
                    // the same index and workout id.
                    val ref = storage.reference.child(AppDataHelper.buildPublicZipPath(index, workoutId))
                    ExerciseRepository.getInstance().javaClass
                    ExerciseRepository.isReady
                    val localFile = AppDataHelper.getPetZipFile(context, workoutId, index)
                    val objectPath: String = ref.path
                    var objectName = objectPath
                    // The part after the last '/' becomes the cancel task's name; for example
                    // "x/y/7.zip" gives "7.zip", and a path without a slash is used whole.
                    val objectStartIndex = objectPath.lastIndexOf('/')
                    if (objectStartIndex != -1) {
                        objectName = objectPath.substring(objectStartIndex + 1)
                    }
                    val cancelTask = DownloadCancelTask(objectName) { TimeoutCallable(task, index, localFile).invoke() }
                    val sslTimerName = "fb_timeout"
                    // The Timer is not a daemon, and the timeout callable runs 30 seconds after
                    // scheduling unless the complete listener cancels the timer first.
                    val sslTimer = Timer(sslTimerName, false)
                    sslTimer.schedule(cancelTask, 30000)
                    WorkoutHelper.resetCache("Workout download update start...")
                    val fileTask = ref.getFile(Uri.fromFile(localFile))
                    // The running file download is stored on the task so that other code can reach
                    // it.
                    task.storageReference = fileTask
                    fileTask.addOnProgressListener(StorageProgressListener(task))
                    fileTask.addOnSuccessListener(DownloadSuccessListener(task, index, localFile))
                    fileTask.addOnFailureListener(DownloadFailureListener(index, workoutId, task, context, localFile))
                    // Cancelling the timer on completion, whether the download succeeded or
                    // failed, means the timeout only fires for a download still running after 30
                    // seconds.
                    fileTask.addOnCompleteListener { sslTimer.cancel() }
                } catch (e: Exception) {
                    e.printStackTrace()
                    TimeFormatter.logStorageError(workoutId, index, "download:" + e.message, params.reportErrors)
                    MultiDispatcher.getInstance().logException(e)
                    task.progressReporter?.finish()
                    task.fail("download:" + e.message)
                }
            }
        }
    }
}
