/*
 * Writes one value to its own file at dataDir/kvContent/<key>, replacing any earlier file, and
 * reports the outcome to a suspended coroutine. The file holds the content length as an 8-byte
 * big-endian Long followed by the UTF-8 bytes, written through a read-write memory mapping. The
 * continuation gets false when free space is low, the directory or file can't be opened, or the
 * value is over the size limit. It gets true after the write and gets the exception if anything
 * throws.
 */
package app.log

import kotlinx.coroutines.CancellableContinuation
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import kotlin.coroutines.resumeWithException

class KvWriteTask(
    private val continuation: CancellableContinuation<Boolean>,
    private val key: String,
    private val value: String
) : Runnable {

    override fun run() {
        var accessFile: RandomAccessFile? = null
        try {
            // Checked first, so nothing is deleted or created when 10 MB or less remains free.
            if (!LogManager.FileUtil.hasFreeSpace()) {
                // 无更多空间
                Logger2.complete(continuation, false)
                return
            }
            val fileName: String = (LogManager.config?.dataDir ?: "") + "/kvContent/" + key

            val file = File(fileName)
            // The old file is deleted and recreated empty, and mapping the larger region then
            // grows it to exactly 8 plus the value's length in bytes.
            if (file.exists()) {
                file.delete()
            }
            val dirFile = file.getParentFile()
            if (dirFile == null) {
                Logger2.complete(continuation, false)
                return
            }
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            file.createNewFile()

            accessFile = Logger2.openRandomAccessFile(file)
            if (accessFile == null) {
                Logger2.complete(continuation, false)
                return
            }
            val vb = value.toByteArray()
            // 单个文件尺寸操作限制
            if (LogManager.FileUtil.exceedsLimit(vb.size, 0)) {
                // With no config the limit is 1024 * 1024, so a 1048577-byte value is refused
                // while a 1048576-byte value passes.
                Logger2.complete(continuation, false)
                return
            }

            /**
             * 文件格式
             *     前8位是内容长度
             *
             *     内容
             * */

            var offset: Long = 8L + vb.size

            // For a 5-byte value bufferLength is 13: bytes 0 to 7 hold 5 as a Long and bytes 8 to
            // 12 hold the content.
            val bufferLength = offset

            // 开始往文件里面写值，分别是：len, content
            val buffer =
                accessFile!!.getChannel().map(FileChannel.MapMode.READ_WRITE, 0, bufferLength)

            // 写入内容的大小
            buffer.putLong(vb.size.toLong())

            // 实际数据
            buffer.put(vb)

            // The file is closed here on success, and by the finally block on every path.
            accessFile.getChannel().close()
            accessFile.close()

            Logger2.complete(continuation, true)
        } catch (thr: Throwable) {
            // A failure reaches the awaiting coroutine as an exception rather than as false.
            continuation.resumeWithException(thr)
        } finally {
            // runCatching stops a failed close from replacing the result already sent to the
            // continuation.
            runCatching { accessFile?.close() }
        }
    }
}
