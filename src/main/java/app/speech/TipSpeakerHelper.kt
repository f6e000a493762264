/*
 * Adds a spoken tip to SpeakerHelper; everything else keeps the base behaviour. Unless voice is
 * off, speakTip says the click_tip_below phrase and holds speaking true until a done event arrives
 * for that same phrase, compared ignoring case. Exceptions are printed and not rethrown.
 */
package app.speech

import android.content.Context
import app.countdown.CountdownDialogs
import app.speech2.DeviceState
import app.tts.SpeechCallback
import app.workout3.WorkoutState

open class TipSpeakerHelper(settings: WorkoutState) : SpeakerHelper(settings) {

    override fun speakTip(context: Context) {
        try {
            if (!DeviceState.isVoiceOff()) {
                val tipText = context.getString(R.string.click_tip_below)
                speaking = true
                val doneListener: SpeechCallback =
                    object : SpeechCallback {
                        override fun onSpeakDone(tp: String?) {
                            if (tipText.equals(tp, ignoreCase = true)) {
                                speaking = false
                            }
                        }
                    }
                // Nothing is spoken when shouldSpeak returns false and no callback will come,
                // so "speaking" is cleared here in that case.
                val dialogShowed = CountdownDialogs.shouldSpeak(context, tipText, false)
                if (dialogShowed) {
                    CountdownDialogs.speakText(context, tipText, true, doneListener, false)
                } else {
                    speaking = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
