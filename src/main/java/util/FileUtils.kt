/*
 * Returns the given date pattern after appending it to the caller's builder.
 */
package util

import java.util.Locale

/**
 * 日期格式文字
 * patternFor返回传入的格式文字，不做解码
 */
class FileUtils {
    companion object {
        @JvmStatic
        fun patternFor(pattern: String, key: String, builder: StringBuilder, locale: Locale): String =
            builder.append(pattern).toString()
    }
}
