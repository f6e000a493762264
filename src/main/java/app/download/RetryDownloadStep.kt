/*
 * Gives a failed download one more try from the main server when its error is a
 * RetryableDownloadException; any other result passes through unchanged. The retry's Single is
 * returned directly, not run through this step again, so a second failure reaches the subscriber
 * as it is.
 */
package app.download

import app.common.AnalyticsLogger
import app.download.error.RetryableDownloadException
import app.reactive.Single
import app.reactive.functions.Function
import app.reactive.single.JustSingle
import app.report.ReportUploadResult
import java.io.File

class RetryDownloadStep(val backupUrl: String,val targetFile: File,val manager: DownloadManager,val urls: String?,val fileTag: String,val extraParam: String,) : Function<ReportUploadResult, Single<ReportUploadResult>> {

    override fun apply(ulrResult: ReportUploadResult): Single<ReportUploadResult> {
        return if (!ulrResult.success) {
            if (ulrResult.error is RetryableDownloadException) {
                AnalyticsLogger.log("retry download first time " + ulrResult.fbUrl)
                // A current-millis query parameter makes the URL differ from the first attempt;
                // for example, "a.mp4" becomes "a.mp4?retry=" followed by the time.
                val url = urls + "?retry=" + System.currentTimeMillis()
                InsightDownloadListener.reportedTasks
                AnalyticsLogger.event("redload_file_start_" + extraParam, url)
                return manager.startDirectDownload(url, targetFile, backupUrl, fileTag, extraParam)
            } else {
                JustSingle(ulrResult)
            }
        } else JustSingle(ulrResult)
    }

}
