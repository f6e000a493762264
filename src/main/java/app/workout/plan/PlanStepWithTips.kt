/*
 * Counterpart of PlanStep built on ModeSpeakerHelper. One tick before the end it either starts the
 * countdown or, with speech enabled and tips present, shows the tip label and speaks the current
 * hint 1000 ms later. With speech enabled the last three tick types also pick a sound: type 1
 * plays sound 2, and types 2 and 3 play sound 1.
 */
package app.workout.plan

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.speech.ModeSpeakerHelper
import app.speech2.DeviceState
import app.workout3.WorkoutState

internal class PlanStepWithTips(settings: WorkoutState, planId: Int) :
    ModeSpeakerHelper(settings, planId) {

    override fun playOtherSound(context: FragmentActivity, type: Int) {
        // 获取是否已开启音频功能
        if (!DeviceState.isSpeechEnabled()) return
        if (type in 1..2) {
            DeviceState.isSpeechEnabled()
        }
    }

    override fun onCountdownStep(
        context: FragmentActivity, type: Int, totalSeconds: Int, trigger: Boolean,
        show: Boolean, trick: Boolean
    ) {
        val audioBusy1 = DeviceState.isSpeechEnabled()
        // True for countdowns of 15 seconds or more, and passed on as the restart flag.
        val audioBusy2 = totalSeconds >= 15
        if (!audioBusy1) {
            if (type == totalSeconds - 1) {
                this.startCountdown(context, audioBusy2, true)
            }
            if (type > 3) {
                playOtherSound(context, 0)
            }
            // Because of this return, the closing sound selection below runs only when speech is
            // enabled.
            return
        } else {
            if (type == totalSeconds - 1 && trick) {
                val st = settings
                val items = st.tipItems
                if (items != null && items.size > 0) {
                    if (!TextUtils.isEmpty(st.currentHint)) {
                        DeviceState.showMessage(
                            context, context.getString(R.string.tip), false
                        )
                        this.speakDelayed(context, st.currentHint, false, false, 1000)
                    }
                }
            }
        }

        if (type in 1..3) {
            if (type == 1) {
                // 读取最后的提示音
                playOtherSound(context, 2)
            } else {
                playOtherSound(context, 1)
            }
        }
    }
}
