package audio

import java.util.Locale

/**
 * The language whose audio files are used: that of the app's current locale, e.g. "en".
 */
object AudioLanguage {
    fun current(): String = Locale.getDefault().language
}
