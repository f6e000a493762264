package app.tts

/**
 * Told when a spoken text has finished; [tp] is the text that was spoken.
 */
interface SpeechCallback {
    fun onSpeakDone(tp: String?)
}
