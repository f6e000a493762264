package app.restextras

import android.content.Context
import app.utils.Analytics

/** Logs one analytics event of the rest screen (settings ActionFragment). */
object RestPageExtras {
    fun init(context: Context) = Analytics.logEvent(context, "rest_progress_show", "")
}
