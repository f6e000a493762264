package text

/**
 * Compares, replaces and cuts texts.
 */
object StringUtils {
    @JvmStatic
    fun matches(text: String?, other: String?, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)

    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)

    /** The part of [text] after the first [delimiter], or [missing] when it has none. */
    @JvmStatic
    fun substringAfter(text: String, delimiter: String, missing: String): String =
        text.substringAfter(delimiter, missing)
}
