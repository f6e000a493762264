package voice

/** Told when speaking the text [text] has failed. */
interface SpeechCallback {
    fun onFailure(text: String)
}
