/*
 * Binds a debug switch to a PrefsStore boolean: isChecked reads the flag with the switch's
 * context, and onCheckedChanged writes it with the button's context. Both keys come from the same
 * encoded input with a different second argument.
 */
package app.listeners

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.debug.ui.DebugItemAdapter
import app.reminder.PrefsStore
import app.workout.WorkoutUtils

class SpeechSwitchListener : DebugItemAdapter.DebugItemClickListener() {
    override fun isChecked(switchCompat: SwitchCompat): Boolean {
        val key = WorkoutUtils.decodeToUtf8("F3AiXwRlGXQ2cBVhF18JdW0=", "FeD8R2Tf")
        return PrefsStore.getBoolean2(switchCompat.getContext(), key)
    }

    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        val key = WorkoutUtils.decodeToUtf8("F3AiXwRlGXQ2cBVhF18JdW0=", "ZV48Mooi")
        PrefsStore.putBoolean2(compoundButton.getContext(), key, checked)
    }
}
