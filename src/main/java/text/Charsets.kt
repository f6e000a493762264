package text

import java.nio.charset.Charset

/** The character sets the app encodes its text in. */
object Charsets {
    @JvmField
    val utf8: Charset = kotlin.text.Charsets.UTF_8
}
