package tts

import android.speech.tts.TextToSpeech

/** Ends the engine check's polling once an engine starts: from then on the voice may be used. */
class TtsInitListener(val checker: TtsEngineChecker) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        val available = status == TextToSpeech.SUCCESS
        checker.tts?.shutdown()
        checker.tts = null
        if (available) {
            checker.handler.removeCallbacksAndMessages(null)
            checker.state = CheckState.ALLOW_USAGE
            checker.callback.onStateChanged(checker.state)
        }
        checker.callback.onTtsAvailable(available)
    }
}
