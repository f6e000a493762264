package app.restinit

import android.content.Context
import app.utils.Analytics

/** Logs one analytics event of the rest screen (settings ActionFragment). */
object RestPageInit {
    fun init(context: Context) = Analytics.logEvent(context, "rest_screen_show", "")
}
