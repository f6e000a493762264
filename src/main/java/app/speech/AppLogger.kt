package app.speech

import androidx.fragment.app.FragmentActivity
import app.tts.SpeechCallback

/** Tells the countdown's listener that the start text has been spoken. */
class AppLogger(
    private val helper: SpeakerHelper,
    private val listener: SpeechCallback,
    private val activity: FragmentActivity
) : Runnable {
    override fun run() {
        listener.onSpeakDone(helper.getStartText(activity))
    }
}
