package viewtrack

import android.content.Context
import app.utils.Analytics

/** Logs, as an analytics event, that the info dialog's views are shown; the value is the screen's class. */
object ViewTracker {
    @JvmStatic
    fun track(context: Context) {
        Analytics.logEvent(context, "exercise_info_view", context.javaClass.simpleName)
    }
}
