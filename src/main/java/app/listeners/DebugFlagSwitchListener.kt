/*
 * Ties a debug switch to the boolean stored under RegionUtils.KEY_FLAG_SET, through PrefsStore's
 * second boolean store.
 */
package app.listeners

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.date.RegionUtils
import app.debug.ui.DebugItemAdapter
import app.reminder.PrefsStore
import prisatra.exercises.slim.face.yoga.activity.DebugActivity

/** A debug row's switch: the region flag that RegionUtils.isFlagSet reads in test mode. */
class DebugFlagSwitchListener(private val activity: DebugActivity) : DebugItemAdapter.DebugItemClickListener() {
    /**
     * The state comes from preferences, not from the view, so the switch shows the stored flag.
     */
    override fun isChecked(switchCompat: SwitchCompat): Boolean =
        PrefsStore.getBoolean2(activity, RegionUtils.KEY_FLAG_SET)

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Saves under the same key that isChecked reads, so the next read shows this toggle.
        PrefsStore.putBoolean2(activity, RegionUtils.KEY_FLAG_SET, isChecked)
    }
}
