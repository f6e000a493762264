package app.callback

/**
 * Told when a spoken text, or the utterance with this id, has finished.
 */
interface SpeechCallback {
    fun onComplete(text: String?)
}
