/*
 * Abstract callbacks for one file download's steps: start, connection with its length, progress as
 * offset over total, retries with their cause, and the end with its cause.
 */
package app.transfer

import app.cause.EndCause
import app.cause.RetryCause
import app.listener.DownloadedFile
import download.DownloadDispatcher
import java.io.IOException

/** Told of the steps of a file download. */
abstract class TransferListener {
    abstract fun onTaskStart(downloader: DownloadedFile, taskRecord: DownloadDispatcher.TaskRecord)

    abstract fun onConnected(downloader: DownloadedFile, length: Long)

    abstract fun onProgress(downloader: DownloadedFile, currentOffset: Long, totalLength: Long)

    abstract fun onRetry(downloader: DownloadedFile, cause: RetryCause)

    /**
     * iOException is the only nullable argument, so an end can come without an exception.
     */
    abstract fun onTaskEnd(downloader: DownloadedFile, endCause: EndCause, iOException: IOException?, taskRecord: DownloadDispatcher.TaskRecord)
}
