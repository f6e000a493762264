/*
 * Holds shared logging state: the process's log config, a cached StatFs, two mapped buffers and a
 * single-thread write executor. FileUtil works from that config. It creates numbered log files in
 * logDir and records the newest as config.currentFile, trims the directory by the index in each
 * file name, and reads the current index from the header buffer. It also answers the free-space
 * and size-limit checks that writers such as KvWriteTask make before they write. With config null,
 * createLogFile returns null and exceedsLimit falls back to 1 MiB.
 */
package app.log

import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import androidx.emoji2.text.EmojiCompatHolder
import java.io.File
import java.nio.MappedByteBuffer
import java.util.Arrays
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 日志管理器
 * 管理日志文件、映射缓冲区与写入线程池
 */
object LogManager {

    /**
     * Created once, then refreshed with restat on each hasFreeSpace call.
     */
    var statFs: StatFs? = null
    var config: ProcessLogState? = null

    // 单线程执行，队列已满时用DiscardPolicy丢弃新任务
    val executor: ThreadPoolExecutor = ThreadPoolExecutor(
        1,
        1,
        0L,
        TimeUnit.MILLISECONDS,
        LinkedBlockingQueue(200000),
        ThreadPoolExecutor.DiscardPolicy()
    )

    //前8个字节的空间保存当前log文件的index, 所以log的index从1开始
    var headerBuffer: MappedByteBuffer? = null
    var bodyBuffer: MappedByteBuffer? = null

    object FileUtil {
        // 创建log文件
        fun createLogFile(index: Int): File? {
            // A file is made only when logDir is set and more than 10 MB is free. On any failure
            // currentFile is reset to null, so writers see no current file.
            val dir = LogManager.config?.logDir
            if (dir != null && hasFreeSpace()) {
                try {
                    val dirPath = File(dir)
                    if (!dirPath.exists()) {
                        dirPath.mkdirs()
                    }
                    val timeStamp = System.currentTimeMillis()
                    // The name uses index + 1: createLogFile(0) at time 12345 gives logDir +
                    // "log_1_12345", which parseFileIndex reads back as 1. logDir is joined
                    // without a separator, so it has to end with one.
                    val logPath = dir + "log_" + (index + 1) + "_" + timeStamp
                    val file = File(logPath)
                    file.createNewFile()
                    LogManager.config?.currentFile = file
                    return file
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            LogManager.config?.currentFile = null
            return null
        }

        // 读取当前index
        fun readIndex(): Long {
            // Calling flip and clear before the read puts the position at 0, so the Long comes
            // from the first 8 bytes, and repeating them afterwards leaves the buffer at 0 for the
            // next reader. A null buffer reads as index 0.
            headerBuffer?.flip()
            headerBuffer?.clear()
            val index = headerBuffer?.long ?: 0L
            headerBuffer?.flip()
            headerBuffer?.clear()
            return index
        }

        // 删除旧的log日志文件
        fun deleteOldFiles(maxFileCount: Int?) {
            var maxFileCount = maxFileCount
            // When no count is given, 5 files are kept.
            if (maxFileCount == null) {
                maxFileCount = 5
            }

            val dir = LogManager.config?.logDir
            val dirPath = if (!dir.isNullOrEmpty()) dir else ""
            val targetDir = File(dirPath)

            if (!targetDir.exists() || !targetDir.isDirectory()) {
                return
            }

            // A directory that can't be listed is left as it is.
            val files = targetDir.listFiles() ?: return

            // 只有当文件数量大于maxFileCount才进行删除操作
            if (files.size > maxFileCount) {
                // 排序，把文件名中的index值小的放在前面
                if (files.size > 1) {
                    // Files are ordered by the parseFileIndex of their names, and the first
                    // files.size - maxFileCount of them are deleted, so with 7 files and a limit
                    // of 5 the first two go.
                    val comparator = Comparator<File> { o1, o2 ->
                        EmojiCompatHolder.compare(
                            parseFileIndex(o1.name),
                            parseFileIndex(o2.name)
                        )
                    }

                    if (files.size > 1) {
                        Arrays.sort(files, comparator)
                    }
                }

                for (i in 0 until (files.size - maxFileCount)) {
                    val f = files[i]
                    f.delete()
                }
            }
        }

        // 解析log文件的名字，比如 "log_1_54894198768"，返回index值
        fun parseFileIndex(name: String?): Int {
            // Only a name with exactly three parts around "_" is parsed: "log_3_12345" gives 3 and
            // "log_3" gives 0, while a non-numeric middle part makes toInt throw
            // NumberFormatException.
            var fileIndex = 0

            if (!TextUtils.isEmpty(name)) {
                val content = name ?: return 0
                if (content.contains("_")) {
                    val data = content.split("_")
                    if (data.size == 3) {
                        fileIndex = data[1].toInt()
                    }
                }
            }

            return fileIndex
        }

        // 判断数据目录剩余容量是否超过10M，如果没有直接返回false
        fun hasFreeSpace(): Boolean {
            // Errors are caught as well as exceptions, so any StatFs failure counts as 0 free
            // bytes and the check returns false.
            var freeSpace = 0L
            try {
                val data = Environment.getDataDirectory()
                if (statFs == null) {
                    statFs = StatFs(data.path)
                }
                statFs?.restat(data.path)
                freeSpace = statFs?.availableBytes ?: 0L
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }

            // More than 10485760 bytes must be available.
            return freeSpace > (10 * 1024 * 1024) // 10M
        }

        // 是否超过最大值
        fun exceedsLimit(addedLength: Int, offset: Long): Boolean {
            // The offset plus the added length is compared with the limit, so with the default of
            // 1048576 an offset of 1048000 plus 600 exceeds it.
            val limit = LogManager.config?.sizeLimit ?: 1024 * 1024
            return (offset + addedLength) > limit
        }
    }
}
