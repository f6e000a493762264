package listener

/**
 * Told when a spoken text has finished.
 */
interface SpeechCallback : app.tts.SpeechCallback {
    fun onMessage(text: String?)

    /** The voice reports the end of a text through this. */
    override fun onSpeakDone(tp: String?) = onMessage(tp)
}
