package app.text

/**
 * Turns numbers into text.
 */
object StringHelper {
    @JvmStatic
    fun toLongReadableString(value: Int, prefix: String): String = prefix + value
}
