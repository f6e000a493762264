package ttslocale

import java.util.Locale

/**
 * The locale that spoken guidance uses; App sets it from the app's language.
 */
object TtsLocale {
    @JvmField
    var locale: Locale? = null
}
