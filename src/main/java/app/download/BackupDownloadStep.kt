/*
 * Routes a download after the source check. apply reads the string emitted upstream and returns a
 * Single of the result. subscribe runs on the instance that apply builds for the backup path and
 * enqueues the actual backup download. Upstream emits "Exist" when the target file is present and
 * a URL otherwise, while "no_net" and "download_from_backup_server" choose the offline and backup
 * branches.
 */
package app.download

import android.net.Uri
import app.common.AnalyticsLogger
import app.common.WorkoutSource
import app.download.error.DownloadUnavailableException
import app.downloader.DownloadTask
import app.reactive.Single
import app.reactive.SingleOnSubscribe
import app.reactive.functions.Function
import app.reactive.single.CreateSingle
import app.reactive.single.JustSingle
import app.report.ReportUploadResult
import java.io.File

// One class serves both the step that picks the download source (apply) and the
// backup server download itself (subscribe); each constructor fills the fields for its role.
class BackupDownloadStep : Function<String, Single<ReportUploadResult>>, SingleOnSubscribe<ReportUploadResult> {
    private val url: String
    private val backupUrl: String
    private val fileTag: String
    private val manager: DownloadManager
    private val targetFile: File
    private val extraParam: String

    constructor(
        url: String,
        fileTag: String,
        manager: DownloadManager,
        backupUrl: String,
        targetFile: File,
        extraParam: String
    ) {
        this.url = url
        this.fileTag = fileTag
        this.manager = manager
        this.backupUrl = backupUrl
        this.targetFile = targetFile
        this.extraParam = extraParam
    }

    /**
     * Field mapping for the backup instance: url becomes the backup URL to fetch, fileTag holds
     * the original source URL and backupUrl holds the caller's file tag, which is the order
     * subscribe reads them back in.
     */
    constructor(
        downloadUrl: String,
        targetFile: File,
        manager: DownloadManager,
        sourceUrl: String,
        tag: String,
        extraParam: String
    ) {
        this.url = downloadUrl
        this.targetFile = targetFile
        this.manager = manager
        this.fileTag = sourceUrl
        this.backupUrl = tag
        this.extraParam = extraParam
    }

    /**
     * targetFile must have a parent directory, or the !! throws before anything is enqueued. The
     * task writes into that directory under the backup temp name, the same file and URL pair
     * enqueueDownload checks with DownloadStatus.isTaskRunning, so a running backup blocks a
     * second start.
     */
    override fun subscribe(emitter: CreateSingle.Emitter<ReportUploadResult>) {
        val downloadUrl = url
        val sourceUrl = fileTag
        val tag = backupUrl
        val url2 = DownloadTask(
            downloadUrl, Uri.fromFile(
                targetFile.parentFile!!
            ), 0, 4096, 16384, 65536, 2000, true, 3000, WorkoutSource.backupTempFile(targetFile).name, true,
            null, null
        )
        manager.taskRunner
            .enqueue(
                url2,
                BackupDownloadListener(sourceUrl, tag, extraParam, downloadUrl, emitter)
            )
    }

    override fun apply(response: String): Single<ReportUploadResult> {
        // A "no_net" answer becomes an immediate failed result with DownloadUnavailableException,
        // and nothing is downloaded.
        if ("no_net" == response) {
            return JustSingle(
                ReportUploadResult(
                    false, url,
                    error = DownloadUnavailableException("workout downloader network error"),
                    fileTag = fileTag
                )
            )
        }
        if ("download_from_backup_server" == response) {
            InsightDownloadListener.reportedTasks
            AnalyticsLogger.event("bs_dload_start_" + extraParam, backupUrl)
            // Wraps a new instance built with the second constructor, so subscribing runs
            // subscribe with the backup URL as the download URL.
            return CreateSingle(
                BackupDownloadStep(
                    backupUrl, targetFile, manager, url, fileTag,
                    extraParam
                )
            )
        }
        return if ("Exist" == response) {
            JustSingle(
                ReportUploadResult(
                    true, url, fileTag = fileTag
                )
            )
        } else {
            // Any other string is taken as the URL to fetch from the main server; in
            // enqueueDownload this is the original url, which the source emits when the file is
            // missing.
            manager.startDirectDownload(response, targetFile, backupUrl, fileTag, extraParam)
        }
    }
}
