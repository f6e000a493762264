/*
 * Binds a debug switch to a boolean in PrefsStore: isChecked reads the stored flag to set the
 * switch's state, and onCheckedChanged writes the new state back. Each method builds its key with
 * WorkoutUtils.decodeToUtf8 on every call, using the same encoded input with a different second
 * argument.
 */
package app.listeners

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.debug.ui.DebugItemAdapter
import app.reminder.PrefsStore
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.activity.DebugActivity

class DebugSwitchListener2(
    private val activity: DebugActivity
) : DebugItemAdapter.DebugItemClickListener() {
    override fun isChecked(switchCompat: SwitchCompat): Boolean {
        val key = WorkoutUtils.decodeToUtf8("Nmg6dzJpCXNaZ1h0NG4Kdw==", "8SrWXLos")
        return PrefsStore.getBoolean2(activity, key)
    }

    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        val key = WorkoutUtils.decodeToUtf8("Nmg6dzJpCXNaZ1h0NG4Kdw==", "G7G7BStR")
        PrefsStore.putBoolean2(activity, key, checked)
    }
}
