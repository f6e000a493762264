package strings

/**
 * Gives back the code's hidden strings as they are written: nothing is decoded.
 */
object StringResolver {
    @JvmStatic
    fun resolve(data: String, key: String): String = data
}
