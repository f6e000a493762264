/*
 * Downloads from the main server: subscribe builds a DownloadTask into the target file's parent
 * directory under the main temp file name and enqueues it on the manager's dispatcher.
 * MsDownloadListener receives the emitter to report the outcome. The settings match the backup
 * task except for the temp file name.
 */
package app.download

import android.net.Uri
import app.common.WorkoutSource
import app.downloader.DownloadTask
import app.reactive.SingleOnSubscribe
import app.reactive.single.CreateSingle
import app.report.ReportUploadResult
import java.io.File

class DirectDownloadStep(private val urls: String,private val targetFile: File,private val manager: DownloadManager,private val fileTag: String,private val extraParam: String,private val backupUrl: String) : SingleOnSubscribe<ReportUploadResult> {

    override fun subscribe(emitter: CreateSingle.Emitter<ReportUploadResult>) {
        val url2 = DownloadTask(urls, Uri.fromFile(
                targetFile.parentFile!!), 0, 4096, 16384, 65536,
                2000, true, 3000,
                WorkoutSource.tempFile(targetFile).name, true,
                null, null
        )
        manager.taskRunner.enqueue(url2, MsDownloadListener(
                manager,
                targetFile, urls, fileTag, extraParam, emitter, backupUrl))
    }

}
