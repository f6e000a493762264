package common

/**
 * 拼接文件名、路径等文字
 */
object FileUtils {

    @JvmStatic
    fun concat(first: String?, separator: String?, second: String?): String = "$first$separator$second"

    /** The folder path in its plain form, without a trailing or doubled separator. */
    @JvmStatic
    fun resolvePath(path: String): String = java.io.File(path).path
}
