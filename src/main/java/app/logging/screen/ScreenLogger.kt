package app.logging.screen

import android.content.Context
import app.utils.Analytics

/** Logs one analytics event of the exercise screen (DoActionFragment). */
object ScreenLogger {
    fun log(context: Context) = Analytics.logEvent(context, "do_action_screen_show", "")
}
