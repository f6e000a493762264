package app.settings

import app.speech.SpeakerHelper
import app.tts.SpeechCallback

/**
 * The exercise screen's speech callbacks: once the ready cue is done the count-in shows its first
 * number (or the start is spoken), and once the start is spoken the action begins.
 */
class DelayedShowTask(private val fragment: DoActionFragment) : SpeakerHelper.DoneCallback, SpeechCallback {

    override fun onDone() {
        fragment.stopTimer()
        if (fragment.countInTime > 0) {
            fragment.showCountDown(fragment.countInTime)
            fragment.countInTime--
        } else {
            fragment.timer.speakStart(fragment.requireActivity())
        }
    }

    override fun onSpeakDone(tp: String?) = fragment.onCountDownEnd()
}
