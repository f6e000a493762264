package logging

import android.content.Context
import app.utils.Analytics

/** Logs that a screen was shown: one analytics event without a value. */
object ScreenLogger {
    @JvmStatic
    fun log(context: Context, event: String) = Analytics.logEvent(context, event, "")
}
