package listener

/**
 * Told when a spoken text has finished.
 */
interface SpeechCallback : app.callback.SpeechCallback {
    fun onMessage(text: String?)

    /** The voice reports the end of a text through this. */
    override fun onComplete(text: String?) = onMessage(text)
}
