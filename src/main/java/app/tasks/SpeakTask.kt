package app.tasks

import androidx.fragment.app.FragmentActivity
import app.speech.SpeakerHelper
import app.tts.SpeechCallback

/** Speaking that was put off: kind 3 tries the start of the countdown's speech again. */
class SpeakTask(
    private val helper: SpeakerHelper,
    private val listener: SpeechCallback,
    private val activity: FragmentActivity,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (kind == 3) {
            helper.startSpeaking(activity, listener)
        }
    }
}
