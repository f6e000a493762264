package exercise3d

import android.widget.SeekBar
import audio.SoundSettings
import com.google.android.ui.BaseSetting3DActivity

/** The sound volume bar: the volume of the workout's sound effects. */
class SoundSeekBarListener(private val activity: BaseSetting3DActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) SoundSettings.soundVolume = progress / 100f
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
