/*
 * Final countdown step that keeps the parent's per-tick counting but turns its start announcement
 * into a no-op. During the count it shows an interstitial with the stats subtitle for long
 * actions. When the count finishes it saves today's plan if audio is idle, then always hands
 * control back through the done callback.
 */
package app.workout.plan

import app.countdown.CountdownDialogs
import androidx.fragment.app.FragmentActivity
import app.reminder.ExerciseProgressManager
import app.speech.SpeakerHelper
import app.speech2.DeviceState
import app.workout3.WorkoutState

/**
 * 文字提示
 */
class CountdownFinishStep internal constructor(settings: WorkoutState, planId: Int) :
    CountdownStep(settings, planId) {

    override fun speakStart(context: FragmentActivity) {}

    override fun onCountdownTick(context: FragmentActivity, type: Int, trigger: Boolean) {
        val settings = settings
        val exercise = settings.loadCurrentAction()
        // Only actions of at least 15 seconds qualify, and only on tick type 5; newlines are
        // stripped from the subtitle before it is shown.
        if (exercise.time >= 15 && type == 5 && context != null) {
            CountdownDialogs.workoutHelper.showInterstitial(
                context, settings.loadCurrentStats()
                    .subtitle.replace("\n", ""), false, null, false
            )
        }
    }

    override fun playOtherSound(context: FragmentActivity, type: Int) {
        if (context == null) return
        if (type in 1..3) {
            DeviceState.isSpeechEnabled()
        }
    }

    override fun onCountFinished(context: FragmentActivity, type: Int, restart: SpeakerHelper.DoneCallback) {
        if (!DeviceState.isAudioBusy() && !DeviceState.isSpeechEnabled()) {
            ExerciseProgressManager.getInstance().saveTodayPlan()
        }
        // Runs whether or not the plan was saved, so the caller always continues.
        restart.onDone()
    }
}
