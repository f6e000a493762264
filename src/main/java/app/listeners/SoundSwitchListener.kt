/*
 * Debug switch that reads and writes a single PrefsStore boolean. The switch state comes from
 * getBoolean2, and each change is written back with putBoolean2, with both keys built by
 * WorkoutUtils.decodeToUtf8.
 */
package app.listeners

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.debug.ui.DebugItemAdapter
import app.reminder.PrefsStore
import app.workout.WorkoutUtils

class SoundSwitchListener : DebugItemAdapter.DebugItemClickListener() {
    override fun isChecked(switchCompat: SwitchCompat): Boolean {
        return PrefsStore.getBoolean2(switchCompat.context, WorkoutUtils.decodeToUtf8("QXAoaAlzK2Y6ZQxfDnI2aWw=", "CW2whtqn"))
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        PrefsStore.putBoolean2(buttonView.context, WorkoutUtils.decodeToUtf8("NnAKaAxzOGZBZVVfH3IOaWw=", "GaETEoGQ"), isChecked)
    }

}
