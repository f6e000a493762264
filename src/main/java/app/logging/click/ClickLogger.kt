package app.logging.click

import android.content.Context
import app.utils.Analytics

/** Logs one analytics event of the exercise screen (DoActionFragment). */
object ClickLogger {
    fun log(context: Context) = Analytics.logEvent(context, "do_action_skip_click", "")
}
