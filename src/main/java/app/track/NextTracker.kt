package app.track

import android.content.Context
import app.utils.Analytics

/** Logs one analytics event of the ready countdown screen (CountdownFragment). */
object NextTracker {
    fun record(context: Context) = Analytics.logEvent(context, "ready_next_click", "")
}
