/*
 * A static wrapper over Kotlin's File.copyTo that Java can call.
 */
package fileutil

import java.io.File

/**
 * 文件操作
 */
object FileUtils {

    // 复制source到target，覆盖target原有内容
    @JvmStatic
    fun copy(source: File, target: File) {
        source.copyTo(target, overwrite = true)
    }
}
