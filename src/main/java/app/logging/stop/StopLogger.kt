package app.logging.stop

import android.content.Context
import app.utils.Analytics

/** Logs one analytics event of the exercise screen (DoActionFragment). */
object StopLogger {
    fun log(context: Context) = Analytics.logEvent(context, "do_action_play_stop", "")
}
