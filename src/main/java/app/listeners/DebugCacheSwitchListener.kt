package app.listeners

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.debug.ui.DebugItemAdapter
import app.reminder.PrefsStore
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.activity.DebugActivity

/** A debug row's switch: a cache setting that the test mode reads, under its hidden key. */
class DebugCacheSwitchListener(private val activity: DebugActivity) : DebugItemAdapter.DebugItemClickListener() {
    override fun isChecked(switchCompat: SwitchCompat): Boolean =
        PrefsStore.getBoolean2(activity, WorkoutUtils.decodeToUtf8("", ""))

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        PrefsStore.putBoolean2(activity, WorkoutUtils.decodeToUtf8("", ""), isChecked)
    }
}
