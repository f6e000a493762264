package speech

import android.app.Application

/**
 * Holds the application for the speech parts.
 */
object SpeechApp {
    @JvmStatic
    lateinit var app: Application
}
