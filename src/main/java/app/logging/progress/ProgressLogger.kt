package app.logging.progress

import android.content.Context
import app.utils.Analytics

/** Logs one analytics event of the exercise screen (DoActionFragment). */
object ProgressLogger {
    fun log(context: Context) = Analytics.logEvent(context, "do_action_progress_show", "")
}
