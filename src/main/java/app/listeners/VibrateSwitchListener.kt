/*
 * Debug switch over one PrefsStore boolean: it reads through getBoolean2 to show its state and
 * writes each change through putBoolean2, with keys from WorkoutUtils.decodeToUtf8.
 */
package app.listeners

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.debug.ui.DebugItemAdapter
import app.reminder.PrefsStore
import app.workout.WorkoutUtils

class VibrateSwitchListener : DebugItemAdapter.DebugItemClickListener() {
    override fun isChecked(switchCompat: SwitchCompat): Boolean {
        return PrefsStore.getBoolean2(switchCompat.context, WorkoutUtils.decodeToUtf8("BmErXwJlHGkMdyZtFmRl", "WoJzFuEQ"))
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        PrefsStore.putBoolean2(buttonView.context, WorkoutUtils.decodeToUtf8("BmErXwJlHGkMdyZtFmRl", "uisFgcpO"), isChecked)
    }

}
