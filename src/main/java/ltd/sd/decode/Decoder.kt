package ltd.sd.decode

import java.nio.charset.StandardCharsets

/**
 * The app's string decoder. It decodes nothing: decodeBytesNative hands back the bytes of what it is
 * given, and [a] (the decoder is available) is always true, since this decoder needs no native library.
 */
object Decoder {
    @JvmField
    var a = true

    @JvmStatic
    fun decodeBytesNative(data: String, key: String): ByteArray = data.toByteArray(StandardCharsets.UTF_8)
}
