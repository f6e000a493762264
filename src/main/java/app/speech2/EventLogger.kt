package app.speech2

import android.speech.tts.TextToSpeech

/** Records the engine that the engine check found, as the engine chooser does for a chosen one. */
object EventLogger {
    @JvmStatic
    fun logEngine(engine: TextToSpeech.EngineInfo) {
        SettingsStore.setEngineLabel(engine.label)
        SettingsStore.setEngineName(engine.name)
    }
}
