/*
 * Saves the counting voice switch into SettingsStore's preferences.
 */
package exercise3d

import android.widget.CompoundButton
import app.speech2.SettingsStore
import com.google.android.ui.BaseSetting3DActivity

/** Kind 0, the counting voice switch: off mutes the spoken count. */
class RepeatCheckAction(private val activity: BaseSetting3DActivity, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Every other kind saves nothing.
        if (kind == 0) {
            // It is stored as a mute flag, so the value is inverted: a ticked switch writes false.
            SettingsStore.putBoolean(SettingsStore.preferences, "speaker_mute", !isChecked)
        }
    }
}
