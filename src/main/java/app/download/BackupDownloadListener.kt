/*
 * Turns the end of a backup-server download into one ReportUploadResult passed to the emitter's
 * onSuccess, whether the download worked or not. Failures therefore travel as results that carry
 * an error, not as Single errors. onTaskEnd does all the work; of the other callbacks only
 * onBlockReset acts, passing the offset back to the task. A completed task, or a failed one whose
 * file already has the full length stored in its first tag, counts as success with source
 * "backup". Cancel, busy and other causes each map to their own exception type.
 */
package app.download

import app.common.AnalyticsLogger
import app.download.error.DownloadCanceledException
import app.download.error.DownloadFailedException
import app.download.error.DownloadUnavailableException
import app.downloader.DownloadTask
import app.downloader.listener.SpeedDownloadListener
import app.downloader.speed.SpeedTracker.TaskRecord
import app.downloader.state.ConnectionInfo
import app.downloader.state.EndCause
import app.reactive.single.CreateSingle
import app.report.ReportUploadResult
import java.io.IOException

class BackupDownloadListener : SpeedDownloadListener {
    /**
     * BackupDownloadStep.subscribe passes the original source URL as tag, so results name that URL
     * and not the backup one; fileName is the caller's file tag, and backupUrl is the URL actually
     * fetched, used only in analytics.
     */
    private val tag: String?
    private val fileName: String?
    private val taskId: String?
    private val backupUrl: String?
    private val emitter: CreateSingle.Emitter<ReportUploadResult>?

    constructor(
        tag: String?,
        fileName: String?,
        taskId: String?,
        backupUrl: String?,
        emitter: CreateSingle.Emitter<ReportUploadResult>
    ) {
        this.tag = tag
        this.fileName = fileName
        this.taskId = taskId
        this.backupUrl = backupUrl
        this.emitter = emitter
    }

    override fun onBlockStart(task: DownloadTask, record: TaskRecord?) {}
    override fun onConnected(
        task: DownloadTask,
        info: ConnectionInfo?
    ) {
    }

    override fun onTaskEnd(
        task: DownloadTask,
        cause: EndCause,
        iOException: IOException?,
        record: TaskRecord?
    ) {
        if (cause === EndCause.COMPLETED) {
            val response =
                ReportUploadResult(
                    true, tag, task, source = "backup", fileTag = fileName
                )
            AnalyticsLogger.event("bs_dload_suc_" + taskId,
                backupUrl
            )
            // emitter is set from a non-null constructor parameter, so the !! holds here.
            emitter!!.onSuccess(response)
            return
        }
        // The first tag is read as the expected content length; if it is not a Long, the cast
        // gives null and this rescue is skipped. Example: tag 5000L, file length 5000 and a
        // message containing the block-info offset text give a success result plus a fail_as_suc
        // event.
        val contentLengthSma = task.tags
        if (contentLengthSma != null) {
            val contentLength = contentLengthSma[0] as? Long
            val message = iOException?.message
            if (contentLength != null
                && message != null
                && message.contains(
                    "The current offset on block-info isn't update correct"
                )
                && contentLength == task.file?.length()
            ) {
                AnalyticsLogger.logError("$tag bs_download_fail_as_success")
                AnalyticsLogger.event("bs_dload_fail_as_suc_" + taskId,
                    backupUrl
                )
                val response =
                    ReportUploadResult(
                        true, tag, task, source = "backup", fileTag = fileName
                    )
                emitter!!.onSuccess(response)
                return
            }
        }
        // Every path below still calls onSuccess with success false and the error inside the
        // result, so later steps such as RetryDownloadStep inspect result.error rather than an
        // error callback.
        val dError: Exception
        // Cancel and busy causes log with log, not logError, and send no analytics event; busy
        // maps to DownloadUnavailableException, the same type apply uses for no_net.
        if (cause === EndCause.CANCELED) {
            AnalyticsLogger.log(
                ("$tag bs_download_cancel, " + cause + ", "
                        + iOException?.printStackTrace())
            )
            dError = DownloadCanceledException()
        } else if (cause === EndCause.SAME_TASK_BUSY) {
            AnalyticsLogger.log(
                (tag + " bs_download_SAME_TASK_BUSY, "
                        + iOException?.printStackTrace())
            )
            dError = DownloadUnavailableException()
        } else {
            AnalyticsLogger.logError(
                (tag + " bs_download_fail, " + cause + ", "
                        + iOException?.printStackTrace())
            )
            AnalyticsLogger.event("bs_dload__" + taskId,
                backupUrl
            )
            val e: Exception =
                Exception(
                    (tag + " bs_download_fail_" + taskId + ", " + cause + ", "
                            + iOException?.message)
                )
            InsightDownloadListener.reportedTasks
            // The exception carries only the end cause's name.
            dError = DownloadFailedException(cause.name)
        }
        val response =
            ReportUploadResult(
                false, tag, task, error = dError, fileTag = fileName
            )
        emitter!!.onSuccess(response)
    }

    override fun onProgress(
        task: DownloadTask,
        current: Long,
        total: Long
    ) {
    }

    override fun onBlockReset(task: DownloadTask, offset: Long) {
        // Hands the reset offset straight to the task; no result is emitted here.
        task.resetBlock(offset)
    }
}
