package eventtrack

import android.content.Context
import app.utils.Analytics

/** Logs, as an analytics event, that the workout was paused for its quit page; the value is the screen's class. */
object EventTracker {
    @JvmStatic
    fun track(context: Context) {
        Analytics.logEvent(context, "exercise_pause", context.javaClass.simpleName)
    }
}
