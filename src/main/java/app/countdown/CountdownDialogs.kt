package app.countdown

import android.content.Context
import app.callback.SpeechCallback
import app.speech2.DeviceState
import app.speech2.TextToSpeechManager

/**
 * The workout's voice: speaks counts, names and tips through the app's text-to-speech manager,
 * unless the voice is turned off. A flush drops what is still queued before speaking.
 */
object CountdownDialogs {

    /** The same speaking under the names that the workout steps use. */
    object Helper {
        fun canShowAd(context: Context, text: String, flush: Boolean): Boolean = shouldSpeak(context, text, flush)

        fun showInterstitial(context: Context, text: String, flush: Boolean, listener: Any?, queued: Boolean) {
            speakText(context, text, flush, listener, queued)
        }

        fun speak(context: Context, text: String, flush: Boolean, listener: Any?, queued: Boolean) {
            speakText(context, text, flush, listener, queued)
        }
    }

    @JvmField
    val workoutHelper = Helper

    @JvmField
    val helper = Helper

    @JvmField
    val speaker = Helper

    @JvmStatic
    fun isMuted(context: Context): Boolean = DeviceState.isVoiceOff()

    @JvmStatic
    fun shouldSpeak(context: Context, text: String, flush: Boolean): Boolean = !isMuted(context)

    @JvmStatic
    fun isShown(context: Context, text: String, flush: Boolean): Boolean = shouldSpeak(context, text, flush)

    /** Whether the voice is still speaking. */
    @JvmStatic
    fun isShowing(context: Context): Boolean = TextToSpeechManager.getInstance(context).getOrCreateTts()?.isSpeaking == true

    @JvmStatic
    fun speakText(context: Context, text: String, flush: Boolean, listener: Any?, queued: Boolean) {
        // with the voice off nothing is spoken; the step that waits on the text goes on at once
        if (isMuted(context) || DeviceState.isSilent()) {
            (listener as? SpeechCallback)?.onComplete(text)
            return
        }
        TextToSpeechManager.getInstance(context).speak(context, text, flush, listener as? SpeechCallback)
    }

    @JvmStatic
    fun speak(context: Context, text: String, flush: Boolean) {
        if (!isMuted(context)) speakText(context, text, flush, null, false)
    }

    @JvmStatic
    fun speakWithListener(context: Context, text: String, flush: Boolean, listener: Any?) {
        speakText(context, text, flush, listener, false)
    }

    @JvmStatic
    fun show(context: Context, text: String, flush: Boolean) {
        speak(context, text, flush)
    }

    @JvmStatic
    fun show(context: Context, text: String, flush: Boolean, listener: Any?, queued: Boolean) {
        speakText(context, text, flush, listener, queued)
    }

    @JvmStatic
    fun showMessage(context: Context, text: String, flush: Boolean) {
        speak(context, text, flush)
    }

    @JvmStatic
    fun showDialog(context: Context, text: String, flush: Boolean, listener: Any?) {
        speakWithListener(context, text, flush, listener)
    }

    /** Gets the voice ready before a workout page speaks. */
    @JvmStatic
    fun setup(context: Context) {
        TextToSpeechManager.getInstance(context).getOrCreateTts()
    }

    @JvmStatic
    fun prepare(context: Context) {
        setup(context)
    }

    /** Stops what is being spoken. */
    @JvmStatic
    fun reset(context: Context) {
        TextToSpeechManager.getInstance(context).getOrCreateTts()?.stop()
    }
}
