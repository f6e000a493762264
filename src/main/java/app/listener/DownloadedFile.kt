package app.listener

import android.net.Uri
import android.os.SystemClock
import app.cause.EndCause
import app.cause.RetryCause
import app.downloader.DownloadStatus
import app.request.RequestInfo
import app.response.ErrorInfo
import app.response.ResponseInfo
import app.transfer.TransferListener
import download.DownloadDispatcher
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * One file downloaded over HTTP into parentPath/fileName on its own thread; its listener hears of
 * the start, the connection, the progress (at most once each progressInterval ms), each retry and
 * the end. The resource downloads make it with their constructor and run it through
 * DownloadDispatcher.enqueue.
 */
class DownloadedFile private constructor(
    @JvmField val url: String,
    @JvmField val parentPath: String,
    @JvmField val fileName: String,
    @JvmField val progressInterval: Int,
    @JvmField val resumable: Boolean,
    @JvmField val retryCount: Int
) {
    @JvmField
    val id: Int = (url + File.separator + parentPath + File.separator + fileName).hashCode()

    @Volatile
    var canceled = false

    /** The md5 that the server gives for the file, when the download was given one. */
    var md5: String? = null

    /** Values handed in with the download; the first is read as the file's expected length. */
    var tags: Array<Any?>? = null

    /** The response headers of the last connection. */
    @Volatile
    var responseHeaders: Map<String?, List<String?>?> = emptyMap()

    /** The response code of the last connection. */
    @Volatile
    var responseCode = 0

    @Volatile
    private var record: DownloadDispatcher.TaskRecord? = null

    /**
     * The resource downloads' form: the file [filename] in the folder [parent], progress at most
     * once each [minIntervalMillisCallbackProcess] ms. Priority, buffer sizes and the callback thread
     * are left to this download's own; [passIfAlreadyCompleted] isn't used: each download fetches anew.
     */
    constructor(
        url: String, parent: Uri, priority: Int, readBufferSize: Int, flushBufferSize: Int, syncBufferSize: Int,
        syncBufferIntervalMillis: Int, autoCallbackToUIThread: Boolean, minIntervalMillisCallbackProcess: Int,
        filename: String, passIfAlreadyCompleted: Boolean, md5: String?, tags: Array<Any?>?
    ) : this(url, parent.path!!, filename, minIntervalMillisCallbackProcess, true, 0) {
        this.md5 = md5
        this.tags = tags
    }

    val file: File
        get() = File(parentPath, fileName)

    fun start(listener: TransferListener) {
        Thread({ download(listener) }, "download:$fileName").start()
    }

    /**
     * Runs the download for ListenerRouter's [BindViewsTask]: the download counts as running in
     * DownloadStatus until it ends, and its steps reach the listener under that listener's names.
     */
    fun start(listener: BindViewsTask) {
        DownloadStatus.start(this)
        start(object : TransferListener() {
            private var reported = 0L
            private var retries = 0

            override fun onTaskStart(downloader: DownloadedFile, taskRecord: DownloadDispatcher.TaskRecord) =
                listener.onStart(downloader)

            override fun onConnected(downloader: DownloadedFile, length: Long) =
                listener.onResponseHeaders(downloader, responseCode, length.toInt(), responseHeaders)

            override fun onProgress(downloader: DownloadedFile, currentOffset: Long, totalLength: Long) {
                listener.onProgressUpdate(downloader, (currentOffset - reported).toInt(), totalLength)
                reported = currentOffset
            }

            override fun onRetry(downloader: DownloadedFile, cause: RetryCause) {
                reported = 0
                listener.onRetry(downloader, ++retries, responseHeaders)
            }

            override fun onTaskEnd(downloader: DownloadedFile, endCause: EndCause, iOException: IOException?, taskRecord: DownloadDispatcher.TaskRecord) {
                DownloadStatus.finish(downloader)
                when (endCause) {
                    EndCause.COMPLETED -> listener.onRequestDone(downloader, RequestInfo(), ResponseInfo())
                    EndCause.CANCELED -> listener.onCancel(downloader, RequestInfo())
                    else -> listener.onError(downloader, ErrorInfo(), iOException)
                }
            }
        })
    }

    fun cancel() {
        canceled = true
    }

    /** The download's record counts on from [offset]. */
    fun resetBlock(offset: Long) {
        record?.offset?.set(offset)
    }

    // The same members under MsDownloadListener's names.
    val q: Array<Any?>? get() = tags
    val e: Map<String?, List<String?>?> get() = responseHeaders
    fun l(): File = file
    fun m(): String? = md5
    fun h(offset: Long) = resetBlock(offset)

    private fun download(listener: TransferListener) {
        val record = DownloadDispatcher.TaskRecord(id)
        this.record = record
        listener.onTaskStart(this, record)
        var attempt = 0
        while (true) {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    responseHeaders = connection.headerFields
                    responseCode = connection.responseCode
                    if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) throw FileNotFoundException(url)
                    if (responseCode !in 200..299) {
                        throw IOException("response code " + responseCode)
                    }
                    val length = connection.contentLengthLong
                    record.totalLength = length
                    listener.onConnected(this, length)
                    File(parentPath).mkdirs()
                    var lastReport = 0L
                    connection.inputStream.use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            var read = input.read(buffer)
                            while (read >= 0 && !canceled) {
                                output.write(buffer, 0, read)
                                val offset = record.offset.addAndGet(read.toLong())
                                val now = SystemClock.elapsedRealtime()
                                if (now - lastReport >= progressInterval) {
                                    lastReport = now
                                    listener.onProgress(this, offset, length)
                                }
                                read = input.read(buffer)
                            }
                        }
                    }
                } finally {
                    connection.disconnect()
                }
                listener.onTaskEnd(this, if (canceled) EndCause.CANCELED else EndCause.COMPLETED, null, record)
                return
            } catch (e: IOException) {
                if (attempt < retryCount && !canceled) {
                    attempt++
                    record.offset.set(0)
                    listener.onRetry(this, RetryCause.CONNECTION_FAILED)
                    continue
                }
                listener.onTaskEnd(this, EndCause.ERROR, e, record)
                return
            }
        }
    }

    class Builder(private val url: String, private val parentPath: String, private val fileName: String) {
        @JvmField
        var progressInterval: Int = 3000

        @JvmField
        var resumable: Boolean = true

        @JvmField
        var retryCount: Int = 0

        fun build(): DownloadedFile = DownloadedFile(url, parentPath, fileName, progressInterval, resumable, retryCount)
    }
}
