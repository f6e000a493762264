/*
 * Tip-mode step that acts one tick before the countdown ends. If DeviceState.isSpeechEnabled()
 * returns false it announces the next action; if it returns true it shows a tip label and speaks
 * the current hint. The announcement shows the action time and names the action through
 * CountdownDialogs with an ActionCallback attached, which clears speaking and may queue the hint
 * after the last spoken part.
 */
package app.workout.plan

import app.countdown.CountdownDialogs
import app.tts.SpeechCallback
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.speech.TipSpeakerHelper
import app.speech2.DeviceState
import app.workout3.WorkoutState

/**
 * 声音提示
 */
internal class PlanStep(settings: WorkoutState) : TipSpeakerHelper(settings) {

    override fun playOtherSound(context: FragmentActivity, type: Int) {
        if (context == null) return
        if (type in 1..2) {
            DeviceState.isSpeechEnabled()
        }
    }

    override fun speakTip(context: Context) {}

    override fun speakCountdown(
        context: FragmentActivity, type: Int, totalTime: Int, trigger: Boolean,
        showText: Boolean, speakTip: Boolean
    ) {
        val audioBusy = DeviceState.isSpeechEnabled()
        // Decides whether ActionCallback later queues the hint. For totalTime 20 this is true and
        // the announcement fires at type 19; for totalTime 10 it is false.
        val restart = totalTime >= 15
        if (!audioBusy) {
            if (type == totalTime - 1) {
                this.startCountdown(context, restart, true)
            }
        } else {
            if (type == totalTime - 1 && speakTip) {
                val st = settings
                val items = st.tipItems
                if (items != null && items.size > 0) {
                    // A null or empty hint produces neither the tip label nor speech.
                    if (!TextUtils.isEmpty(st.currentHint)) {
                        DeviceState.showMessage(
                            context, context.getString(R.string.tip), false
                        )
                        this.speakDelayed(context, st.currentHint, false, false, 1000)
                    }
                }
            }
        }
    }

    /**
     * Speaking is set to true before the dialogs are queued, because the type 1 ActionCallback is
     * what clears it.
     */
    override fun startCountdown(context: FragmentActivity, restart: Boolean, mom: Boolean) {
        val st = settings
        try {
            val audioBusy = DeviceState.isSpeechEnabled()
            if (!audioBusy) {
                val callback: SpeechCallback = ActionCallback(this, context, restart, 1)
                speaking = true
                CountdownDialogs.showMessage(
                    context, "" + st.loadCurrentAction().time, false
                )
                if (st.isSportMode()) {
                    CountdownDialogs.showMessage(
                        context, context.getString(R.string.sport), false
                    )
                }
                // 播报动作名称
                CountdownDialogs.showDialog(
                    context, st.loadCurrentStats().title, false, callback
                )
                // For a two-sided action the shown time is halved with integer division, so 31
                // seconds shows 15. The each-side phrase follows the title, and ActionCallback
                // then waits for that phrase instead of the title.
                if (st.loadCurrentStats().enabled) {
                    CountdownDialogs.showMessage(
                        context, "" +
                                st.loadCurrentAction().time / 2,
                        false
                    )
                    CountdownDialogs.showDialog(
                        context, context.getString(R.string.each_side), false, callback
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception is printed and swallowed; if it is thrown after speaking was set, the
            // flag stays true.
            e.printStackTrace()
        }
    }
}
