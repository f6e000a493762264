package app.logging.start

import android.content.Context
import app.utils.Analytics

/** Logs one analytics event of the exercise screen (DoActionFragment). */
object StartLogger {
    fun log(context: Context) = Analytics.logEvent(context, "do_action_play_click", "")
}
