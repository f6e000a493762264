package app.stats

import android.content.Context
import app.utils.Analytics

/** Logs one analytics event of the ready countdown screen (CountdownFragment). */
object ReadyStats {
    fun record(context: Context) = Analytics.logEvent(context, "ready_confirm_click", "")
}
