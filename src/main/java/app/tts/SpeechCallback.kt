package app.tts

/**
 * Told when a spoken text has finished; [tp] is the text that was spoken.
 */
interface SpeechCallback : app.callback.SpeechCallback {
    fun onSpeakDone(tp: String?)

    /** The voice reports the end of a text through this. */
    override fun onComplete(text: String?) = onSpeakDone(text)
}
