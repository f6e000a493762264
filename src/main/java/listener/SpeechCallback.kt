package listener

/**
 * Told when a spoken text has finished.
 */
interface SpeechCallback {
    fun onMessage(text: String?)
}
