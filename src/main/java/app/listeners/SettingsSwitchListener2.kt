package app.listeners

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.debug.ui.DebugItemAdapter
import app.reminder.PrefsStore
import app.workout.WorkoutUtils

/** A debug row's switch: the setting that AppSettings.isEnabled reads in test mode, under its hidden key. */
class SettingsSwitchListener2 : DebugItemAdapter.DebugItemClickListener() {
    override fun isChecked(switchCompat: SwitchCompat): Boolean =
        PrefsStore.getBoolean2(switchCompat.context, WorkoutUtils.decodeToUtf8("", ""))

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        PrefsStore.putBoolean2(buttonView.context, WorkoutUtils.decodeToUtf8("", ""), isChecked)
    }
}
