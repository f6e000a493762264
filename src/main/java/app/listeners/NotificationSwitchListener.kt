/*
 * Binds a debug switch to a PrefsStore boolean: isChecked reads the flag with the switch's
 * context, and onCheckedChanged writes the new state with the button's context. The read key and
 * the write key come from two decodeToUtf8 calls with different inputs.
 */
package app.listeners

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.debug.ui.DebugItemAdapter
import app.reminder.PrefsStore
import app.workout.WorkoutUtils

class NotificationSwitchListener : DebugItemAdapter.DebugItemClickListener() {
    override fun isChecked(switchCompat: SwitchCompat): Boolean {
        val key = WorkoutUtils.decodeToUtf8("Nmg6dzJHI1BS", "WMSyO0Sc")
        return PrefsStore.getBoolean2(switchCompat.getContext(), key)
    }

    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        val key = WorkoutUtils.decodeToUtf8("BWg9dy9HLlBS", "jJVu1ETg")
        PrefsStore.putBoolean2(compoundButton.getContext(), key, checked)
    }
}
