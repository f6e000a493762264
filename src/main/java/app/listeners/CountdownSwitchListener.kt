/*
 * Debug switch backed by one PrefsStore boolean: isChecked reads it through getBoolean2, and
 * onCheckedChanged writes the new state through putBoolean2.
 */
package app.listeners

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.debug.ui.DebugItemAdapter
import app.reminder.PrefsStore
import app.workout.WorkoutUtils

class CountdownSwitchListener : DebugItemAdapter.DebugItemClickListener() {
    override fun isChecked(switchCompat: SwitchCompat): Boolean {
        // The key is produced at call time by WorkoutUtils.decodeToUtf8, not held in a constant.
        return PrefsStore.getBoolean2(switchCompat.context, WorkoutUtils.decodeToUtf8("BmErXwJlHGkMdyZtFmQCXwphPl8zchFlMXIdYWw=", "EM88Etk8"))
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        PrefsStore.putBoolean2(buttonView.context, WorkoutUtils.decodeToUtf8("BmErXwJlHGkMdyZtFmQCXwphPl8zchFlJnI_YWw=", "lgKTRVfz"), isChecked)
    }

}
