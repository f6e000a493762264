/*
 * Steps a TTS setup check through CheckState values and reports results through Callback. It first
 * confirms that any TextToSpeech engine is installed, then repeatedly builds a TextToSpeech for
 * the configured engine. advance acts on the current state: checkEngines moves CHECK_ENGINE_EXIST
 * to CHECK_DATA when engines exist, and packageReceiver reruns it once com.google.android.tts is
 * installed. handler and tts are shared, and each handler message replaces tts and queues the next
 * message.
 */
package tts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.speech.tts.TextToSpeech
import app.speech2.EventLogger
import app.speech2.SettingsStore
import app.speech2.TextToSpeechManager

class TtsEngineChecker(val context: Context, val callback: Callback) {
    var tts: TextToSpeech? = null
    var state: CheckState = CheckState.CHECK_ENGINE_EXIST

    // Handler to periodically check TTS once called
    val handler: Handler =
        object : Handler(Looper.getMainLooper()) {
            // Each message overwrites tts with a new instance for the engine named in
            // SettingsStore; the 5000 ms requeue happens only if construction did not throw, so an
            // exception ends the polling chain.
            override fun handleMessage(msg: Message) {
                try {
                    val listener: TextToSpeech.OnInitListener = TtsInitListener(this@TtsEngineChecker)
                    val engineName: String = SettingsStore.instance.engineName
                    this@TtsEngineChecker.tts = TextToSpeech(this@TtsEngineChecker.context, listener, engineName)
                    this.sendEmptyMessageDelayed(0, 5000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    /**
     * Acts only on PACKAGE_ADDED for com.google.android.tts, rerunning checkEngines and then
     * unregistering itself, so it fires at most once for each registration.
     */
    val packageReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if ("android.intent.action.PACKAGE_ADDED" != intent.action) {
                    return
                }
                try {
                    val uri: Uri? = intent.data
                    // A missing data Uri yields an empty name, which never matches.
                    val packageName: String = uri?.schemeSpecificPart ?: ""
                    if ("com.google.android.tts" == packageName) {
                        this@TtsEngineChecker.checkEngines()
                        try {
                            this@TtsEngineChecker.context.unregisterReceiver(this)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    fun advance() {
        when (this.state) {
            CheckState.CHECK_ENGINE_EXIST ->
                checkEngines()

            CheckState.CHECK_DATA -> {
                // Clearing pending messages first keeps a single polling chain even when advance
                // is called repeatedly in CHECK_DATA.
                this.handler.removeCallbacksAndMessages(null)
                this.handler.sendEmptyMessage(0)
            }

            CheckState.ALLOW_USAGE -> {
                // Do nothing
            }
        }
    }

    fun checkEngines() {
        if (this.state == CheckState.CHECK_ENGINE_EXIST) {
            val ctx: Context = this.context
            val manager: TextToSpeechManager = TextToSpeechManager.instance
            // A short-lived TextToSpeech with no listener is created only to list the installed
            // engines and is shut down right after; a null or empty list means no engine.
            val tts1: TextToSpeech = TextToSpeech(ctx, null as TextToSpeech.OnInitListener?)
            val engines: List<TextToSpeech.EngineInfo>? = tts1.engines
            var valid: Boolean = false
            if (engines != null) {
                valid = !engines.isEmpty()
            }
            tts1.shutdown()
            // onEngineChecked fires on every call made in CHECK_ENGINE_EXIST, whether or not an
            // engine was found; the state moves on only when one was.
            this.callback.onEngineChecked(valid)
            if (valid) {
                // The Google engine is looked up in a fresh engine list; if it is absent nothing
                // is logged, but the state still advances to CHECK_DATA.
                val engineInfo: TextToSpeech.EngineInfo? = TextToSpeechManager.findEngineByName("com.google.android.tts",
                    TextToSpeech(this.context, null as TextToSpeech.OnInitListener?).engines)
                val inst: SettingsStore = SettingsStore.instance
                inst.setHasCheckedDefaultEngine(true)
                if (engineInfo != null) {
                    EventLogger.logEngine(engineInfo)
                }
                this.state = CheckState.CHECK_DATA
                this.callback.onStateChanged(this.state)
            }
        }
    }

    interface Callback {
        fun onEngineChecked(hasEngine: Boolean)

        fun onTtsAvailable(available: Boolean)
        fun onStateChanged(state: CheckState)
    }

}
