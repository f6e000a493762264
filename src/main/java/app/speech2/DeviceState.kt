package app.speech2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import java.util.Locale

/**
 * The sound state that the workout's voice reads: the switches of the sound dialog (mute all,
 * voice) and of the exercise screen's voice button, all kept in the TTS settings (tts_sp), and the
 * voice's event log.
 */
object DeviceState {

    private fun flag(key: String): Boolean = SettingsStore.preferences?.getBoolean(key, false) ?: false

    /** The sound dialog's mute-all switch. */
    @JvmStatic
    fun isSoundEnabled(): Boolean = flag("all_sound_mute")

    @JvmStatic
    fun isBlocked(): Boolean = flag("all_sound_mute")

    @JvmStatic
    fun isTtsDisabled(): Boolean = flag("all_sound_mute")

    @JvmStatic
    fun isSilent(): Boolean = flag("all_sound_mute")

    /** The sound dialog's voice switch, on while this is false. */
    @JvmStatic
    fun isSpeakerEnabled(): Boolean = flag("speaker_mute")

    @JvmStatic
    fun isVoiceOff(): Boolean = flag("speaker_mute")

    @JvmStatic
    fun isMuted(): Boolean = flag("speaker_mute")

    @JvmStatic
    fun isCountVoiceDisabled(): Boolean = flag("speaker_mute")

    /** The exercise screen's voice button: true while it offers to turn the voice back on. */
    @JvmStatic
    fun isVoiceOn(): Boolean = flag("voice_mute")

    // No part of the app sets these states.
    @JvmStatic
    fun isBusy(): Boolean = false

    @JvmStatic
    fun isInterrupted(): Boolean = false

    @JvmStatic
    fun isAudioBusy(): Boolean = false

    @JvmStatic
    fun isSpeechEnabled(): Boolean = false

    /** Speaks [text] unless the voice is off. */
    @JvmStatic
    fun showMessage(context: Context, text: String?, flush: Boolean) {
        if (!isVoiceOff()) {
            TextToSpeechManager.getInstance(context).speak(context, text, flush, null)
        }
    }

    @JvmStatic
    fun attach(activity: FragmentActivity?) {
        if (activity != null) {
            TextToSpeechManager.getInstance(activity)
        }
    }

    @JvmStatic
    fun release(context: Context) {
        TextToSpeechManager.getInstance(context).releaseTts()
    }

    @JvmStatic
    fun onSpeakFailed(context: Context) {
        TextToSpeechManager.getInstance(context).releaseTts()
    }

    @JvmStatic
    fun logEvent(event: String, detail: String, sampled: Boolean) {
        TimeFormatter.reportEvent(event, detail, sampled)
    }

    @JvmStatic
    fun log(event: String, detail: String, sampled: Boolean) = logEvent(event, detail, sampled)

    @JvmStatic
    fun track(event: String, detail: String, sampled: Boolean) = logEvent(event, detail, sampled)

    /** Keeps the voice in the language that the app shows. */
    class Holder {
        fun update(context: Context, locale: Locale, voice: String?, callback: Any?) {
            val manager = TextToSpeechManager.getInstance(context)
            if (manager.locale != locale) {
                manager.locale = locale
                synchronized(manager.ttsLock) {
                    manager.tts?.language = locale
                }
            }
        }

        companion object {
            @JvmField
            val INSTANCE = Holder()
        }
    }
}
