package exercise3d

import android.widget.CompoundButton
import app.speech2.SettingsStore
import com.google.android.ui.BaseSetting3DActivity

/** The voice switch: off mutes the spoken guidance, and the counting voice goes off with it. */
class VoiceSwitchListener(private val activity: BaseSetting3DActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        SettingsStore.putBoolean(SettingsStore.preferences, "all_sound_mute", !isChecked)
        if (isChecked) {
            activity.applyVoiceEnabled()
        } else {
            activity.switchCountingVoice.isChecked = false
            activity.applyVoiceDisabled()
        }
        activity.switchCountingVoice.isEnabled = isChecked
        activity.switchCountingVoice.alpha = if (isChecked) 1f else 0.5f
    }
}
