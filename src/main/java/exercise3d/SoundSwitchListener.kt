package exercise3d

import android.widget.CompoundButton
import audio.SoundSettings
import com.google.android.ui.BaseSetting3DActivity

/** The sound switch: off turns the workout's sound effects off. */
class SoundSwitchListener(private val activity: BaseSetting3DActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        SoundSettings.soundDisabled = !isChecked
        if (isChecked) activity.applySoundEnabled() else activity.applySoundDisabled()
    }
}
