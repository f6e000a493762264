package dispatch

import app.log.Logger2
import java.util.Locale

/**
 * Log lines built from their parts, and the small string builders that the pay and date code use.
 */
object ErrorLogger {
    @JvmStatic
    fun log(vararg parts: Any?) = Logger2.log(parts.joinToString(""))

    @JvmStatic
    fun logError(vararg parts: Any?) = Logger2.error(parts.joinToString(""))

    /** For example 12, "/proc/", "/mounts" gives "/proc/12/mounts". */
    @JvmStatic
    fun concat(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    /** Appends the format text as it is given; nothing is decoded. */
    @JvmStatic
    fun appendPattern(pattern: String, key: String, builder: StringBuilder, locale: Locale) {
        builder.append(pattern)
    }
}
