package dismisstrack

import android.content.Context
import app.utils.Analytics

/** Logs, as an analytics event, that the info dialog can be dismissed; the value is the screen's class. */
object DismissTracker {
    @JvmStatic
    fun track(context: Context) {
        Analytics.logEvent(context, "exercise_info_dismissible", context.javaClass.simpleName)
    }
}
