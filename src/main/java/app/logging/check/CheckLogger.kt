package app.logging.check

import android.content.Context
import app.utils.Analytics

/** Logs one analytics event of the exercise screen (DoActionFragment). */
object CheckLogger {
    fun log(context: Context) = Analytics.logEvent(context, "do_action_pause_click", "")
}
