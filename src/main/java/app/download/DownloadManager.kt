/*
 * Coordinates resource downloads through one lazily created shared instance. enqueueDownload
 * records the caller's callback per URL and skips starting when a main or backup download for the
 * same file is already running. Otherwise it builds a reactive chain of source check, source
 * choice and retry. Work is observed on a five-thread pool and then on the main thread.
 * startDirectDownload supplies the main-server Single used by both the choice step and the retry
 * step.
 */
package app.download

import android.text.TextUtils
import app.download.ResourceDownloadCallback as ActivityLambda
import app.common.AnalyticsLogger
import app.common.WorkoutSource
import download.DownloadDispatcher
import app.downloader.DownloadStatus
import app.reactive.android.MainSchedulers
import app.reactive.observers.ConsumerObserver
import app.reactive.schedulers.ExecutorScheduler
import app.reactive.single.CreateSingle
import app.reactive.single.DoFinallySingle
import app.reactive.single.FlatMapSingle
import app.reactive.single.ObserveOnSingle
import app.reactive.single.SubscribeOnSingle
import app.report.ReportUploadResult
import app.util.Quadruple
import java.io.File
import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ExecutorService

class DownloadManager : WorkoutSource(0) {
    companion object  {
        val instance: DownloadManager by lazy {
            DownloadManager()
        }

        @JvmStatic
        fun priorityFor(type: String?): Float {
            return if ("audio".equals(type, ignoreCase = true)) {
                0.01f
            } else if (!TextUtils.isEmpty(type) && !"liveaction".equals(type, ignoreCase = true)) {
                1.0f
            } else {
                0.1f
            }
        }
    }

    val executor: ExecutorService by lazy {
        Executors.newFixedThreadPool(5)
    }

    val taskRunner by lazy { DownloadDispatcher() }

    /**
     * Takes the first value under the exact key "ETag" and strips one trailing, then one leading
     * double quote, so "\"abc\"" becomes abc. A missing or empty header list yields "", and a null
     * first value throws.
     */
    fun extractEtag(responseHeaders: Map<String?, List<String?>?>): String {

        var etag = ""
        var etagList: List<String?>? = responseHeaders["ETag"]
        if (etagList != null && etagList.isNotEmpty()) {
            etag = etagList[0]!!
            if (etag.endsWith("\"")) etag =
                etag.substring(0, etag.length - 1)
            if (etag.startsWith("\"")) etag = etag.substring(1)
        }
        return etag
    }

    /**
     * The quadruple must hold, in order, the URL, the target File, the backup URL and the file
     * tag; a wrong type throws ClassCastException.
     */
    fun enqueueDownload(n: Quadruple, g1: ActivityLambda?) {
        val url = n.first as String
        val targetFile = n.second as File
        val urlBackup = n.third as String
        val fileTag = n.fourth as String

        // Locks the registry object, the same monitor removeEntry holds, and adds the callback to
        // the URL's list at most once by equals, so a repeated request from the same caller is
        // notified only once.
        synchronized(DownloadRegistry) {
            var list = DownloadRegistry.getCache()[url]
            if (list == null) {
                list = ArrayList()
                DownloadRegistry.getCache()[url] = list
            }
            if (!list.contains(g1)) {
                list.add(g1)
            }
        }

        val direct = DownloadStatus.isTaskRunning(
                WorkoutSource.tempFile(targetFile), url
        )

        // An empty backup URL skips the backup check.
        val backup = if (urlBackup.isNotEmpty()) {
            DownloadStatus.isTaskRunning(WorkoutSource.backupTempFile(targetFile), urlBackup)
        } else {
            false
        }

        // When either download is already running, only a log line is written, though the callback
        // stays registered above.
        if (!direct && !backup) {

            // Emits "Exist" if the target already exists, or else the URL itself, which
            // BackupDownloadStep.apply treats as the URL to fetch.
            val source = CreateSingle<String> { emitter ->
                emitter.onSuccess(if (targetFile.exists()) "Exist" else url)
            }
            // A null main-thread scheduler throws before any work starts.
            val scheduler = MainSchedulers.mainThread ?: throw NullPointerException("scheduler == null")

            // Pick the source, download from the main or backup server, then retry once on a retryable error
            val workflow = ObserveOnSingle(
                FlatMapSingle(
                    FlatMapSingle(
                        SubscribeOnSingle(source, scheduler),
                        BackupDownloadStep(url, fileTag, this, urlBackup, targetFile, "")
                    ),
                    RetryDownloadStep(urlBackup, targetFile, this, url, fileTag, "")
                ),
                ExecutorScheduler(executor)
            )

            val observable = ObserveOnSingle(
                DoFinallySingle(workflow) { },
                scheduler
            )

            // Subscribing starts the chain; both handlers are empty, so nothing here consumes the
            // result or the error.
            observable.subscribe(
                ConsumerObserver<ReportUploadResult>(
                    { response ->
                    },
                    { throwable ->
                    }
                )
            )

        } else {

            AnalyticsLogger.log("task_exist_" + url + "_" + fileTag)

        }
    }

    /**
     * Builds the Single only; the task is enqueued when DirectDownloadStep.subscribe runs. The
     * start event is sampled with the weight from priorityFor(extraParam).
     */
    fun startDirectDownload(name2: String, targetFile: File, backupUrl: String, fileTag: String, extraParam: String): CreateSingle<ReportUploadResult> {
        InsightDownloadListener.reportedTasks
        AnalyticsLogger.sampledEvent("ms_dload_start_" + extraParam, name2, priorityFor(extraParam))

        return CreateSingle(DirectDownloadStep(
                name2, targetFile, this, fileTag, extraParam, backupUrl))
    }

}
