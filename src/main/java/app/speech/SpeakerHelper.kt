/*
 * Base speech coordinator for a workout countdown. It holds the WorkoutState, a Handler for
 * delayed speech and a speaking flag that subclasses and done callbacks set and clear around
 * announcements. startCountdown queues the intro sequence, speakCountdown starts it one step in
 * and speaks the last three numbers, and speakDelayed posts text that passes through transformText
 * before it is spoken. The phrase getters and the count and tick hooks are open, so subclasses can
 * replace phrases and fill in the empty hooks.
 */
package app.speech

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.countdown.CountdownDialogs
import app.speech2.DeviceState
import app.tasks.SpeakTask
import app.tts.SpeechCallback
import logging.Logger
import app.workout3.WorkoutState

open class SpeakerHelper(val settings:WorkoutState) {
    @JvmField
    val handler:Handler = Handler()
    /**
     * True while an announcement plays: set before queuing, cleared by done callbacks or when
     * shouldSpeak declines.
     */
    var speaking = false

    open fun startCountdown(activity: FragmentActivity, play: Boolean, getCurrentAction:Boolean) {
        val settings = this.settings

        try {
            // Nothing is queued and speaking stays unchanged when muted.
            if(CountdownDialogs.isMuted(activity)) {
                return
            }

            // getCurrentAction becomes the listener's enabled flag and play its repeat flag; it is
            // attached to the title and the ready phrase.
            val doneListener: SpeechCallback = SpeechDoneListener(this, getCurrentAction, activity, play)
            speaking = true

            CountdownDialogs.speak(activity, getSpeakingText(activity), false)
            CountdownDialogs.speak(activity, "" + settings.loadCurrentAction(false).time, false)
            if (settings.isSportMode) {
                CountdownDialogs.speak(activity, getStopText(activity), false)
            }
            CountdownDialogs.speakWithListener(activity, settings.loadCurrentStats(false).title, false, doneListener)
            if (settings.loadCurrentStats(false).enabled) {
                CountdownDialogs.speak(activity, "" + settings.loadCurrentAction(false).time / 2, false)
                CountdownDialogs.speakWithListener(activity, getReadyText(activity), false, doneListener)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    open fun speakStart(activity: FragmentActivity) {
        CountdownDialogs.speak(activity, getStartText(activity), true)
    }

    open fun speakCountdown(activity: FragmentActivity, leftCount: Int, playSum: Int, play: Boolean, ended:Boolean, getCurrentAction:Boolean) {
        // With playSum 20, the intro starts at leftCount 19 with play true because 20 >= 15.
        // leftCount 3 and 2 then get sound 1 and leftCount 1 gets sound 2, each with its number
        // spoken unless muted. Counts above 3 get sound 0, and 0 or below gets nothing.
        if(leftCount == (playSum-1)) {
            startCountdown(activity, playSum>=15, true)
        }
        if (leftCount <= 3 && leftCount>0) {
            if (!CountdownDialogs.isMuted(activity)) {
                CountdownDialogs.speak(activity, "" + leftCount, false)
            }

            if (leftCount == 1) {
                playOtherSound(activity, 2)
            } else {
                playOtherSound(activity, 1)
            }
        }
        if (leftCount > 3) {
            playOtherSound(activity, 0)
        }

    }

    /**
     * By default only logs the id; subclasses override this to play the cue.
     */
    open fun playOtherSound(activity: FragmentActivity, soundId:Int) {
        Logger.logInt(soundId, "onPlayOtherSound: ", "SpeakerHelper")
    }

    open fun getReadyText(activity: FragmentActivity): String {
        return activity.getString(R.string.ready_text)
    }

    open fun showTip(context: Context) {
    }

    open fun speakTip(context: Context) {
    }

    open fun getStartText(activity: FragmentActivity): String {
        return activity.getString(R.string.start_text)
    }

    open fun speakDelayed(context: Context, text: String, isReady: Boolean, repeat: Boolean, delay: Long) {
        if (TextUtils.isEmpty(text)) {
            return
        }

        try {
            handler.postDelayed({
                speaking = true
                // transformText receives false here, so subclasses can replace the text just
                // before it is spoken.
                val finalText = transformText(false, text)
                val doneListener: SpeechCallback = object : SpeechCallback {
                    override fun onSpeakDone(tp: String?) {
                        // Only the end of this exact utterance, ignoring case, clears the flag, so
                        // done events for other phrases leave it set.
                        if (tp.equals(finalText, ignoreCase = true)) {
                            speaking = false
                        }
                    }
                }
                val dialog2Showing = CountdownDialogs.shouldSpeak(context, finalText, true)
                if (dialog2Showing) {
                    CountdownDialogs.speakText(context, finalText, repeat, doneListener, true)
                } else {
                    speaking = false
                }
            }, delay)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun transformText(ready: Boolean, text: String): String {
        return text
    }

    open fun onCountdownStep(
        activity: FragmentActivity,
        leftCount: Int,
        playSum: Int,
        play: Boolean,
        repeat: Boolean,
        ended: Boolean
    ) {
    }

    open fun onCountdownTick(
        activity: FragmentActivity,
        playCount: Int,
        play: Boolean
    ) {
    }

    open fun onCountTick(activity: FragmentActivity, playCount: Int, play: Boolean) {

    }

    open fun onCountEvent(
        activity: FragmentActivity,
        playCount: Int,
        play: Boolean,
        repeat: Boolean,
        ended: Boolean,
        progressListener: ProgressListener
    ) {
    }

    open fun onCountFinished(activity: FragmentActivity, playCount: Int, doneCallback: DoneCallback) {
    }


    open fun startSpeaking(activity: FragmentActivity, countdownListener: SpeechCallback) {
        // While the device is busy, interrupted or voice is off, a SpeakTask is posted to run
        // after one second; otherwise the start phrase is spoken and an AppLogger runs with the
        // listener one second later.
        if (DeviceState.isBusy()
                || DeviceState.isInterrupted()
                || DeviceState.isVoiceOff()) {
            handler.postDelayed(SpeakTask(this,countdownListener,activity,3), 1000)
        } else {
            CountdownDialogs.speak(activity, getStartText(activity), true)
            handler.postDelayed(
                AppLogger(this,countdownListener, activity), 1000
            )
        }
    }

    open fun getSpeakingText(activity:FragmentActivity):String {
        return activity.getString(R.string.speaking_text)
    }

    open fun getStopText(activity: FragmentActivity): String {
        return activity.getString(R.string.stop_text)
    }

    interface DoneCallback {
        fun onDone()
    }

    fun interface ProgressListener {
        fun onProgress(progress: Int)
    }
}
