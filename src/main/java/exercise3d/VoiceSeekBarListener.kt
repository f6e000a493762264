/*
 * Applies moves of the voice volume bar to TextToSpeechManager at once and also stores the new
 * value in SettingsStore's preferences.
 */
package exercise3d

import android.widget.SeekBar
import app.speech2.SettingsStore
import app.speech2.TextToSpeechManager
import com.google.android.ui.BaseSetting3DActivity

/** The voice volume bar: the spoken guidance's volume, kept where TextToSpeechManager reads it. */
class VoiceSeekBarListener(private val activity: BaseSetting3DActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // setProgress calls from code also reach this listener, so only drags by the user change
        // or save the volume.
        if (!fromUser) return
        // A progress of 75 gives a volume of 0.75.
        TextToSpeechManager.ttsVolume = progress / 100f
        SettingsStore.putFloat(SettingsStore.preferences, "tts_voice_volume", TextToSpeechManager.ttsVolume)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
