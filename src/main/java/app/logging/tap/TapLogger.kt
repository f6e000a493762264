package app.logging.tap

import android.content.Context
import app.utils.Analytics

/** Logs one analytics event of the exercise screen (DoActionFragment). */
object TapLogger {
    fun log(context: Context) = Analytics.logEvent(context, "do_action_skip_tap", "")
}
