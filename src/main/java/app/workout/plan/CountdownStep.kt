/*
 * Counts an exercise out one tick at a time, reporting progress, choosing a countdown sound by how
 * close the count is to the action's time, and showing the number when no dialog is up. Tick type
 * 7 also speaks the current text as a tip, passing false as the fourth speakDelayed argument on
 * trigger ticks and true otherwise.
 */
package app.workout.plan

import app.countdown.CountdownDialogs
import app.tts.SpeechCallback
import androidx.fragment.app.FragmentActivity
import app.speech.ModeSpeakerHelper
import app.speech.SpeakerHelper
import app.workout3.WorkoutState

/**
 * 文字提示
 * 播放倒计时，最后3秒有声音提示
 */
open class CountdownStep internal constructor(settings: WorkoutState, planId: Int) :
    ModeSpeakerHelper(settings, planId) {
    /**
     * Number of counted ticks for this instance; it is private and this class only ever increments
     * it.
     */
    private var count = 0

    override fun getSpeakingText(context: FragmentActivity): String {
        return context.getString(R.string.speaking)
    }

    override fun getReadyText(context: FragmentActivity): String {
        return context.getString(R.string.get_ready)
    }

    override fun getStopText(context: FragmentActivity): String {
        return context.getString(R.string.finished)
    }

    override fun startSpeaking(context: FragmentActivity, callback: SpeechCallback) {}

    override fun onCountEvent(
        context: FragmentActivity,
        type: Int,
        trigger: Boolean,
        showText: Boolean,
        speakTip: Boolean,
        callback: SpeakerHelper.ProgressListener
    ) {
        val info = settings
        if (trigger) {
            val exercise = info.loadCurrentAction()
            val time = exercise.time
            // Only types 1, 5, 9 and so on advance the count, and the incremented value is
            // reported before any sound is chosen.
            if (type % 4 == 1) {
                callback.onProgress(++count)
                if (count < time + 1) {
                    // For time 10, counts 1 to 6 play sound 0, counts 7 to 9 play sound 1 and
                    // count 10 plays sound 2; counts above 10 play and show nothing.
                    if (!speaking) {
                        // 倒数3秒提示
                        if (count == time) {
                            playOtherSound(context, 2)
                        } else if (count >= time - 3) {
                            playOtherSound(context, 1)
                        } else {
                            playOtherSound(context, 0)
                        }
                        if (!CountdownDialogs.isShowing(context)) {
                            CountdownDialogs.showMessage(context, "" + count, true)
                        }
                    }
                }
            }

            // On trigger ticks, actions shorter than 4 seconds skip the tip.
            if (time >= 4 && type == 7 && showText && speakTip) {
                this.speakDelayed(context, info.currentText, false, false, 0)
            }
        } else if (showText && speakTip && type == 7) {
            this.speakDelayed(context, info.currentText, false, true, 0)
        }
    }
}
