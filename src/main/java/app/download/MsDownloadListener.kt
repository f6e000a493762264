/*
 * Handles engine callbacks for one download of url into file and turns the outcome into a
 * ReportUploadResult for callback. Progress callbacks (j) convert offsets into a percentage and
 * pass it to every task DownloadRegistry holds for the url, unless fbUrl is set. The end callback
 * (l) decides the result. A completed download has its md5 compared with the expected one when
 * UrlVerifier asks for it. A failed one may still count as downloaded when its error message names
 * the block-info offset and the first value in task.q equals the length of task.l(). Anything else
 * is mapped to an exception by status. Each path through l logs analytics and ends in a single
 * callback.onResult.
 */
package app.download

import app.common.AnalyticsLogger
import app.common.FileUtils
import app.errors.CancelException
import app.errors.DownloadException
import app.errors.ResourceUnavailableError
import app.errors.SameTaskBusyException
import app.errors.VerifyFailException
import common.AppUtils
import download.DownloadDispatcher
import app.report.ReportUploadResult
import app.tasks.DownloadTasks
import s6.b_2
import java.io.File
import java.io.IOException

/**
 * taskTag is appended to analytics event names and chooses the priority passed to logValue, and
 * fileName is the recordName of every result.
 */
class MsDownloadListener(
    private val downloadManager: DownloadManager,
    private val file: File,
    private val url: String,
    private val fileName: String,
    private val taskTag: String,
    private val callback: DownloadTasks.Callback,
    private val fbUrl: String
) : D6.a_2() {

    override fun c(task: b_2, info: v6.b_2?) {
        // Do nothing
    }

    override fun j(task: b_2, currentOffset: Long, totalLength: Long) {
        // fbUrl不为空表示下载fb对应的url，不更新进度条
        if (fbUrl.isEmpty()) {
            // Multiplying before dividing keeps whole percents, e.g. 512 of 2048 bytes gives 51200
            // / 2048 = 25; a totalLength of zero or less yields 0 instead of dividing by zero.
            val progress = if (totalLength > 0) {
                (currentOffset * 100 / totalLength).toInt()
            } else 0
            // Reads and iterates the url's task list while holding the DownloadRegistry monitor; a
            // missing list or null entries are skipped.
            synchronized(DownloadRegistry) {
                val tasks = DownloadRegistry.getSyncDownTasks(url)
                if (tasks != null) {
                    for (t in tasks) {
                        if (t != null) {
                            t.onDownloadProgress(progress, url)
                        }
                    }
                }
            }
        }
    }

    override fun k(task: b_2, dispatcher: DownloadDispatcher.TaskRecord?) {
        // Do nothing
    }

    override fun p(task: b_2, currentOffset: Long) {
        // 将当前偏移量交给任务
        task.h(currentOffset)
    }

    override fun l(
        task: b_2,
        status: v6.a_2?,
        cause: IOException?,
        dispatcher: DownloadDispatcher.TaskRecord?
    ) {
        if (status == v6.a_2.COMPLETED) {
            // 计算md5
            val downloadMd5 = AppUtils.fileMd5(FileUtils.resolve(file))
            // The expected hash is task.m(), or, when that is null or empty, what
            // downloadManager.extractEtag returns for task.e.
            val serverMd5: String = task.m() ?: ""
            val responseHeader = task.e
            val serverMd5Etag = 
                if (serverMd5.isEmpty()) downloadManager.extractEtag(responseHeader) else serverMd5
            val md5 = "serverMd5[$serverMd5Etag], downloadMd5[$downloadMd5]"

            // A mismatch counts as failure only when UrlVerifier.shouldVerify(url) is true; with
            // verification off, any hash pair goes to the success branch.
            if (UrlVerifier.shouldVerify(url) && downloadMd5 != serverMd5Etag) {
                AnalyticsLogger.logError("ms_dload_success_verify_fail_$url $fileName $md5")
                AnalyticsLogger.logWarning("ms_dload_suc_ver_fail_$taskTag", url)
                VerifyFailException("$fileName, $md5, $url, $file")
                // Deletion happens before onResult, so the callback is told of the failure only
                // after that cleanup.
                task.l()?.delete()
                callback.onResult(
                    ReportUploadResult(
                        url = url,
                        mTask = task,
                        throwable = VerifyFailException(md5),
                        path = "main",
                        recordName = fileName,
                        isDownloaded = false
                    )
                )
            } else {
                // Reached when the hashes match or verification is off; an empty or null local
                // hash only skips the verify-success event, and the result is still reported as
                // downloaded.
                if (downloadMd5.isNullOrEmpty()) {
                    // 如果md5失败，不用验证md5直接用下载结果
                    DownloadException("$fileName, $md5, $url, $file")
                } else {
                    if (UrlVerifier.shouldVerify(url) && serverMd5Etag == downloadMd5) {
                        AnalyticsLogger.logEvent("download_success_verify_success $url $fileName ${task.m()}")
                    }
                }
                AnalyticsLogger.logEvent("file_download_success_$url $fileName $md5")
                // The third argument is the priority DownloadManager.priorityFor gives taskTag.
                AnalyticsLogger.logValue(
                    "ms_dload_suc_$taskTag",
                    "$url $serverMd5Etag}",
                    DownloadManager.priorityFor(taskTag)
                )
                callback.onResult(
                    ReportUploadResult(
                        url = url,
                        mTask = task,
                        path = "main",
                        recordName = fileName,
                        isDownloaded = true
                    )
                )
            }
        } else {
            // as? Long gives null when the value is missing or not a Long, which skips the
            // recovery check below.
            val currentOffset = task.q?.get(0) as? Long
            if (currentOffset != null) {
                val causeStr = cause?.message
                // Recovery applies only when the message holds that exact text (case-sensitive)
                // and the offset equals the length of task.l(), e.g. offset 1048576 against a
                // 1048576-byte length; a null task.l() never matches.
                if (causeStr != null &&
                    causeStr.contains("The current offset on block-info isn't update correct", false) &&
                    currentOffset == task.l()?.length()
                ) {
                    // block-info 偏移量报错但文件长度等于记录的偏移量：校验md5后按结果处理
                    val localMd5 = AppUtils.fileMd5(FileUtils.resolve(file))
                    val serverMd5: String = task.m() ?: ""
                    val responseHeader = task.e
                    val serverMd5Etag = 
                        if (serverMd5.isEmpty()) downloadManager.extractEtag(responseHeader) else serverMd5
                    val md5 = "serverMd5[$serverMd5Etag], downloadMd5[$localMd5]"

                    // Same hash rule as the completed branch; on mismatch the failure is reported
                    // and the return keeps the status mapping below from running.
                    if (UrlVerifier.shouldVerify(url) && localMd5 != serverMd5Etag) {
                        AnalyticsLogger.logError("${url}_ms_dload_suc_fail_sp: $md5")
                        AnalyticsLogger.logWarning("ms_dload_suc_fail_sp_$taskTag", url)
                        task.l()?.delete()
                        callback.onResult(
                            ReportUploadResult(
                                url = url,
                                mTask = task,
                                throwable = VerifyFailException(md5),
                                recordName = fileName,
                                isDownloaded = false
                            )
                        )
                        return
                    }
                    // Hashes matched or verification is off, so the failed download is reported as
                    // downloaded and logged as fail_as_success.
                    AnalyticsLogger.logError("${url}_ms_download_fail_as_success")
                    AnalyticsLogger.logWarning("ms_dload_fail_as_suc_$taskTag", url)
                    callback.onResult(
                        ReportUploadResult(
                            url = url,
                            mTask = task,
                            path = "main",
                            recordName = fileName,
                            isDownloaded = true
                        )
                    )
                    return
                }
            }
            // Maps status to the reported throwable: CANCELED gives CancelException,
            // SAME_TASK_BUSY gives SameTaskBusyException, and any other value, null included,
            // gives DownloadException.
            val cause2: Exception = when (status) {
                v6.a_2.CANCELED -> {
                    AnalyticsLogger.logEvent("$url ms_download_cancel, $status, ${cause?.printStackTrace()}")
                    CancelException()
                }
                v6.a_2.SAME_TASK_BUSY -> {
                    AnalyticsLogger.logEvent("$url ms_download_fail_SAME_TASK_BUSY, ${cause?.printStackTrace()}")
                    AnalyticsLogger.logWarning("ms_dload_fail_STB_$taskTag", url)
                    SameTaskBusyException()
                }
                else -> {
                    AnalyticsLogger.logError("$url ms_download_fail, $status, ${cause?.printStackTrace()}")
                    AnalyticsLogger.logWarning("ms_dload_fail_$taskTag", url)
                    Exception("$url ms_download_fail_$taskTag, $status, ${cause?.message}")
                    DownloadException()
                }
            }
            // For a cause of type z6.f_2, a resource_unavailable error and a value of 1.0 are also
            // logged; the throwable reported stays cause2.
            if (cause is z6.f_2) {
                val message = "resource_unavailable: $url, $fileName"
                AnalyticsLogger.logError(message)
                AnalyticsLogger.logValue("resource_unavailable", "$url, $fileName", 1.0f)
                ResourceUnavailableError(message)
            }
            // Reported with isDownloaded false and without a path, unlike the success results.
            callback.onResult(
                ReportUploadResult(
                    url = url,
                    mTask = task,
                    throwable = cause2,
                    recordName = fileName,
                    isDownloaded = false
                )
            )
        }
    }
}
