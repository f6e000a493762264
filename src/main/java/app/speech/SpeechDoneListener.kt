/*
 * Done callback for the intro that startCountdown queues. When the final intro phrase finishes, it
 * clears the helper's speaking flag and may queue the current hint one second later. The final
 * phrase is the ready text when stats are enabled and the title otherwise, matched ignoring case.
 * A null text is ignored. When the hint itself finishes, the flag is cleared and a single space is
 * spoken if shouldSpeak allows.
 */
package app.speech

import androidx.fragment.app.FragmentActivity
import app.countdown.CountdownDialogs
import app.tts.SpeechCallback

internal class SpeechDoneListener(val helper: SpeakerHelper, val enabled: Boolean, val activity: FragmentActivity, val repeat: Boolean) : SpeechCallback {
    override fun onSpeakDone(tp: String?) {
        tp?.let {
            // the last announcement of the countdown intro has finished
            if (enabled &&
                    ((!helper.settings.loadCurrentStats(false).enabled && it.equals(helper.settings.loadCurrentStats(false).title, true))
                            || (helper.settings.loadCurrentStats(false).enabled && it.equals(helper.getReadyText(activity), true)))) {
                helper.speaking = false
                // With repeat false, this return also skips the general checks below.
                if (!repeat) {
                    return
                }
                val items = helper.settings.tipItems
                // The hint is queued only when the settings hold at least one tip item.
                if (items != null && items.size > 0) {
                    helper.speakDelayed(activity, helper.settings.currentHint, false,false, 1000)
                }
            }

            // Clears the flag on the same final phrase even when enabled is false.
            if(helper.settings.loadCurrentStats(false).enabled) {
                if (it.equals(helper.getReadyText(activity), true)) {
                    helper.speaking = false
                }
            }else{
                if (it.equals(helper.settings.loadCurrentStats(false).title, true)) {
                    helper.speaking = false
                }
            }

            if (it.equals(helper.settings.currentHint, true)) {
                helper.speaking = false
                if (CountdownDialogs.shouldSpeak(activity, " ", false)) {
                    CountdownDialogs.speakText(activity, " ", false, null, false)
                }
            }
        }
    }
}
