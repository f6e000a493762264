package codec

/**
 * Gives back the code's hidden strings as they are written: nothing is decoded.
 */
object StringCodec {
    @JvmStatic
    fun decode(data: String, key: String): String = data

    @JvmStatic
    fun decodeToUtf8(data: String, key: String): String = data
}

fun String.decodeToUtf8(key: String): String = StringCodec.decodeToUtf8(this, key)
