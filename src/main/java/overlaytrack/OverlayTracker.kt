package overlaytrack

import android.content.Context
import app.utils.Analytics

/** Logs, as an analytics event, that the info dialog covers the workout; the value is the screen's class. */
object OverlayTracker {
    @JvmStatic
    fun track(context: Context) {
        Analytics.logEvent(context, "exercise_info_overlay", context.javaClass.simpleName)
    }
}
