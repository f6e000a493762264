/*
 * Debug switch mirroring one PrefsStore boolean: isChecked reads it through getBoolean2 and
 * onCheckedChanged writes the new state through putBoolean2, each getting its key from
 * WorkoutUtils.decodeToUtf8 at call time.
 */
package app.listeners

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.debug.ui.DebugItemAdapter
import app.reminder.PrefsStore
import app.workout.WorkoutUtils

class ReminderSwitchListener : DebugItemAdapter.DebugItemClickListener() {
    override fun isChecked(switchCompat: SwitchCompat): Boolean {
        return PrefsStore.getBoolean2(switchCompat.context, WorkoutUtils.decodeToUtf8("NnAKZARzBG9GbkRfCGEdZA==", "wfSWaHnl"))
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        PrefsStore.putBoolean2(buttonView.context, WorkoutUtils.decodeToUtf8("BXANZBlzCW8cbg1fGmEVZA==", "sZPDbTWV"), isChecked)
    }
}
