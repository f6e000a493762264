/*
 * Debug switch whose shown state comes from TouchEventHandler.checkPermissionState. A toggle
 * stores the value under a PrefsStore key and sets TouchEventHandler.permissionState to 2 when on
 * and 1 when off.
 */
package app.listeners

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.date.TouchEventHandler
import app.debug.ui.DebugItemAdapter
import app.reminder.PrefsStore
import app.workout.WorkoutUtils

class ModeSwitchListener : DebugItemAdapter.DebugItemClickListener() {
    override fun isChecked(switchCompat: SwitchCompat): Boolean {
        return TouchEventHandler.checkPermissionState(switchCompat.context)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Both writes are skipped when the button has no context.
        buttonView.context?.also {
            PrefsStore.putBoolean2(it, WorkoutUtils.decodeToUtf8("IWU3dWc=", "PFJO5B07"), isChecked)
            TouchEventHandler.permissionState = if (isChecked) 2 else 1
        }
    }
}
