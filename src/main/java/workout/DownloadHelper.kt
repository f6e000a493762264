package workout

import codec.StringCodec

/** Gives back the code's hidden strings as they are written, as codec.StringCodec does: nothing is decoded. */
object DownloadHelper {
    @JvmStatic
    fun decodeToUtf8(data: String, key: String): String = StringCodec.decodeToUtf8(data, key)
}
