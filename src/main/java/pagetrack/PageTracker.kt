package pagetrack

import android.content.Context
import app.utils.Analytics

/** Logs, as an analytics event, that the workout page opened; the value is the screen's class. */
object PageTracker {
    @JvmStatic
    fun track(context: Context) {
        Analytics.logEvent(context, "exercise_page", context.javaClass.simpleName)
    }
}
