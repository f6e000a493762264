package app.base

import android.content.Context
import app.speech2.TextToSpeechManager

/**
 * The start-up step that opens no screen: it starts the text-to-speech engine early, so that the
 * first workout can speak. The splash runs it for a user who has been through the guide, the
 * guide's first page for a new user; App starts it again when the configuration changes.
 */
object AppLauncher {
    @JvmStatic
    fun launch(context: Context) {
        TextToSpeechManager.getInstance(context).initTts(null)
    }
}
