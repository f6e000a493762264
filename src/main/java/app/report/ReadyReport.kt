package app.report

import android.content.Context
import app.utils.Analytics

/** Logs one analytics event of the ready countdown screen (CountdownFragment). */
object ReadyReport {
    fun record(context: Context) = Analytics.logEvent(context, "ready_confirm_tap", "")
}
