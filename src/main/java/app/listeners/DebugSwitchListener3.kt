package app.listeners

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.debug.ui.DebugItemAdapter
import app.reminder.PrefsStore
import prisatra.exercises.slim.face.yoga.activity.DebugActivity
import app.workout.WorkoutUtils

class DebugSwitchListener3(private val activity: DebugActivity) :
    DebugItemAdapter.DebugItemClickListener() {
    override fun isChecked(compat: SwitchCompat) =PrefsStore.getBoolean2(activity, WorkoutUtils.decodeToUtf8("", "").let { WorkoutUtils.decodeToUtf8("", "") })


    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        WorkoutUtils.decodeToUtf8("", "")
        val key1 = WorkoutUtils.decodeToUtf8("", "")
        PrefsStore.putBoolean2(activity, key1,checked)
    }
}
