/*
 * Closes a stream or connection, does nothing on null, and ignores any exception thrown while
 * closing.
 */
package util

import java.io.Closeable

/**
 * 流、连接的关闭
 */
object IoUtils {

    // 关闭时的异常忽略
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
        }
    }
}
