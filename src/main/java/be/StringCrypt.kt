package be

/**
 * Gives back the code's hidden strings as they are written: nothing is decoded.
 */
object StringCrypt {
    @JvmStatic
    fun decode(data: String, key: String): String = data
}
