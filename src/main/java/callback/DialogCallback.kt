package callback

import app.speech.SpeakerHelper
import app.tts.SpeechCallback

/** Kind 5: when [text] has been spoken, the helper's voice is free again. */
class DialogCallback(private val kind: Int, private val text: String, private val helper: SpeakerHelper) : SpeechCallback {
    override fun onSpeakDone(tp: String?) {
        if (kind == 5 && text.equals(tp, ignoreCase = true)) {
            helper.speaking = false
        }
    }
}
