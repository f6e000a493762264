/*
 * Plays short sound effects through one lazily built SoundPool and maps caller sound IDs to pool
 * IDs. The mute flag and volume are read from SettingsStore once, when the object is first used.
 * loadSound must run for an ID before playSound uses it.
 */
package app.speech2

import android.media.SoundPool
import java.util.LinkedHashMap

object SoundPlayer {

    private val soundPool: Lazy<SoundPool> = lazy { SoundPool.Builder().build() }

    private val soundIds: MutableMap<Int, Int> = LinkedHashMap()

    private var muted = false

    private var volume: Float = 0f

    init {
        val settings = SettingsStore
        muted = settings.openPrefs()?.getBoolean("sound_mute", false) ?: false
        volume = settings.preferences?.getFloat("sound_effect_volume", 1.0f) ?: 1.0f
    }

    fun loadSound(soundId: Int, resId: Int) {
        soundIds[soundId] = soundPool.value.load(AppContextHolder.appContext, resId, 1)
    }

    fun playSound(soundId: Int) {
        if (DeviceState.isBlocked()) return

        if (muted) return

        if (soundIds.isNotEmpty()) {
            soundPool.value.play(soundIds[soundId]!!, volume, volume, 1, 0, 1.0f)
        }
    }

}
