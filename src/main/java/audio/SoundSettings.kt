package audio

import android.content.Context
import android.content.SharedPreferences
import app.utils.AppContextHolder
import app.utils.moveToDeviceProtectedStorage

/** The workout's sound effects: their volume (0 to 1) and whether they are off, kept with the workout's sound settings. */
object SoundSettings {
    private val prefs: SharedPreferences
        get() = AppContextHolder.getAppContext().moveToDeviceProtectedStorage("workout_sound_sp")
            .getSharedPreferences("workout_sound_sp", Context.MODE_PRIVATE)

    var soundVolume: Float
        get() = prefs.getFloat("sound_volume", 1f)
        set(value) = prefs.edit().putFloat("sound_volume", value).apply()

    var soundDisabled: Boolean
        get() = prefs.getBoolean("sound_mute", false)
        set(value) = prefs.edit().putBoolean("sound_mute", value).apply()
}
