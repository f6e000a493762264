package app.strings

/**
 * Gives back the code's hidden strings as they are written: nothing is decoded.
 */
object StringCipher {
    @JvmStatic
    fun decode(data: String, key: String): String = data

    @JvmStatic
    fun decodeToUtf8(data: String, key: String): String = data
}
