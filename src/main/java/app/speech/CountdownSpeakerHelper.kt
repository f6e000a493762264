/*
 * Drives spoken counts and cue sounds from a tick counter supplied by the caller. onCountEvent
 * counts up: every fourth tick it increments count, reports it to the progress listener, picks a
 * cue sound and speaks the number. onCountdownTick counts down from the current action's time and
 * speaks the last three numbers. Both read the action time through settings.loadCurrentAction,
 * both start the intro through startCountdown on tick 1, and both use the shared speaking flag,
 * which stops counted speech while another announcement is playing.
 */
package app.speech

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.countdown.CountdownDialogs
import app.speech2.DeviceState
import app.tts.SpeechCallback
import app.workout3.WorkoutState

open class CountdownSpeakerHelper(settings: WorkoutState) : SpeakerHelper(settings) {
    /**
     * Within this class only onCountEvent changes count, and only by incrementing it, so a reused
     * helper goes on from its previous value.
     */
    var count: Int = 0

    /**
     * Makes the first phrase of the base intro empty; being final, subclasses cannot put it back.
     */
    final override fun getSpeakingText(activity: FragmentActivity): String {
        return ""
    }

    final override fun onCountEvent(
        activity: FragmentActivity,
        playCount: Int,
        play: Boolean,
        repeat: Boolean,
        ended: Boolean,
        progressListener: ProgressListener
    ) {
        // On the first tick the intro starts, with ended passed in the play position.
        if (playCount == 1) {
            startCountdown(activity, ended, false)
        }

        val settings = this.settings
        if (play) {
            // playsum is the number of counts in the action.
            val playsum = settings.loadCurrentAction(false).time
            // one count every fourth tick
            if (playCount % 4 == 1) {
                count++
                progressListener.onProgress(count)

                // With playsum 10, count reaches 11 at tick 41; progress 11 is reported before
                // this return, and every later multiple-of-four tick returns here too.
                if(count>=playsum+1) {
                    return
                }

                if (!speaking) {
                    // With playsum 10, count 10 gets sound 2, counts 7 to 9 get sound 1, and
                    // counts 1 to 6 get sound 0.
                    if (count == playsum) {
                        playOtherSound(activity, 2)
                    } else if (count >= playsum - 3) {
                        playOtherSound(activity, 1)
                    } else {
                        playOtherSound(activity, 0)
                    }

                    // The cue sound still plays when voice is off; only the spoken number is
                    // skipped.
                    if(!DeviceState.isVoiceOff()) {
                        speakCount(activity)
                    }
                }
            }

            // On tick 7 of an ended, repeating action of four or more counts, the current text is
            // queued with no delay; the else branch queues it with repeat true when play is false,
            // whatever the length.
            if(playsum>=4&&playCount==7&& ended && repeat) {
                speakDelayed(activity, settings.currentText, false, false, 0)
            }
        } else {
            if (ended&&repeat&&playCount==7) {
                speakDelayed(activity, settings.currentText, false, true, 0)
            }
        }
    }

    /**
     * Ends at once with no speech.
     */
    final override fun onCountFinished(activity: FragmentActivity, playCount: Int, doneCallback: DoneCallback) {
        doneCallback.onDone()
    }

    final override fun onCountdownTick(activity: FragmentActivity, playCount: Int, play: Boolean) {
        val settings = this.settings
        val playSum = settings.loadCurrentAction(false).time
        if(playCount==1) {
            startCountdown(activity, play,false)
        }
        // halfway announcement for longer actions
        if(playCount == (playSum /2+1)&&playSum>=30) {
            if(!DeviceState.isVoiceOff()) {
                // Set before speaking and cleared by the callback, or at once when shouldSpeak
                // declines.
                speaking = true
                val tipText = activity.getString(R.string.last_few_actions)
                val doneListener: SpeechCallback =
                    object : SpeechCallback {
                        override fun onSpeakDone(tp: String?) {
                            speaking = false
                        }
                    }
                if (CountdownDialogs.shouldSpeak(activity, tipText, false)) {
                    CountdownDialogs.speakText(activity, tipText, false, doneListener,false)
                } else {
                    speaking = false
                }
            }

            playOtherSound(activity, 3)
        }

        // The current text is queued at tick 7 only for actions of 15 or more while play is true.
        if(playSum>=15&&playCount==7&&play) {
            speakDelayed(activity,settings.currentText,false,false,0)
        }

        // With playSum 10, ticks 8, 9 and 10 speak "3", "2" and "1"; tick 10 gets sound 2 and the
        // others sound 1. Ticks past playSum play nothing.
        if (playCount > playSum-3 && playCount<=playSum) {
            if (!CountdownDialogs.isMuted(activity)) CountdownDialogs.speak(
                activity,
                "" + (playSum - playCount + 1),
                false);

            if (playCount == playSum) {
                playOtherSound(activity, 2)
            } else {
                playOtherSound(activity, 1)
            }
        } else if(playCount<=playSum){
            playOtherSound(activity, 0);
        }
    }

    /**
     * Open so that subclasses can change what is said for each count.
     */
    open fun speakCount(context: Context) {
        CountdownDialogs.speak(context, "" + count, true)
    }
}
