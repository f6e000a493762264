package dialogtrack

import android.content.Context
import app.utils.Analytics

/** Logs, as an analytics event, that the workout's info dialog opens; the value is the screen's class. */
object DialogTracker {
    @JvmStatic
    fun track(context: Context) {
        Analytics.logEvent(context, "exercise_info_open", context.javaClass.simpleName)
    }
}
