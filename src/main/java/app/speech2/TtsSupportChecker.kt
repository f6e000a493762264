package app.speech2

import android.content.Context

/** Whether the text-to-speech engine is ready, as TextToSpeechManager records it in the TTS settings. */
object TtsSupportChecker {

    @JvmStatic
    fun getInstance(): TtsSupportChecker = this

    @JvmStatic
    fun isAvailable(context: Context?): Boolean = SettingsStore.preferences?.getBoolean("tts_can_use", false) ?: false

    @JvmStatic
    fun isSupported(context: Context?): Boolean = isAvailable(context)

    @JvmStatic
    fun hasTtsData(context: Context?): Boolean = !(SettingsStore.preferences?.getBoolean("tts_data_not_install", false) ?: false)
}
