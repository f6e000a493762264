package app.listener

import android.os.SystemClock
import app.cause.EndCause
import app.cause.RetryCause
import app.transfer.TransferListener
import download.DownloadDispatcher
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * One file downloaded over HTTP into parentPath/fileName on its own thread; its listener hears of
 * the start, the connection, the progress (at most once each progressInterval ms), each retry and
 * the end.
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

    val file: File
        get() = File(parentPath, fileName)

    fun start(listener: TransferListener) {
        Thread({ download(listener) }, "download:$fileName").start()
    }

    fun cancel() {
        canceled = true
    }

    private fun download(listener: TransferListener) {
        val record = DownloadDispatcher.TaskRecord(id)
        listener.onTaskStart(this, record)
        var attempt = 0
        while (true) {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode !in 200..299) {
                        throw IOException("response code " + connection.responseCode)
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
