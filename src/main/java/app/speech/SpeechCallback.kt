package app.speech

/**
 * Told when a spoken text has finished.
 */
interface SpeechCallback : app.callback.SpeechCallback {
    fun onResult(text: String)

    /** The voice reports the end of a text through this. */
    override fun onComplete(text: String?) = onResult(text ?: "")
}
