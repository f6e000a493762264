package app.tips

import androidx.fragment.app.FragmentActivity
import app.speech.ModeSpeakerHelper
import app.workout3.WorkoutState

class IndexedSlotHandler(data: WorkoutState, slot: Int) : ModeSpeakerHelper(data, slot) {

    override fun speakCountdown(
        context: FragmentActivity,
        remaining: Int,
        total: Int,
        isPause: Boolean,
        playTtsCue: Boolean,
        isResetMode: Boolean
    ) {
        if (remaining == total - 1) {
            startCountdown(context, total >= 15, true)
        }
        if (remaining in 1..3) {
            if (remaining == 1) {
                playOtherSound(context, 2)
            } else {
                playOtherSound(context, 1)
            }
        }
        if (remaining > 3) {
            playOtherSound(context, 0)
        }
    }
    }
