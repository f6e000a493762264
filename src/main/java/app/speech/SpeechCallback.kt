package app.speech

/**
 * Told when a spoken text has finished.
 */
interface SpeechCallback {
    fun onResult(text: String)
}
