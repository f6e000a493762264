package app.speech2

import android.content.Context

/** The voice chosen for the current engine; a change of engine resets it. */
class VoiceDataManager private constructor() {

    fun reset() {
        SettingsStore.setVoiceConfig("")
    }

    companion object {
        private val instance = VoiceDataManager()

        @JvmStatic
        fun getInstance(context: Context): VoiceDataManager = instance
    }
}
