/*
 * Sends events through a replaceable eventLogger. By default it calls report with the app context,
 * which passes the event and its detail to Analytics.logEvent. getInstance returns the one shared
 * instance.
 */
package analytics

import android.content.Context
import app.utils.AppContextHolder
import app.utils.Analytics

/** Sends the workout library's events to the app's event log. */
class EventReporter {

    fun interface EventLogger {
        fun logEvent(event: String, detail: String)
    }

    var eventLogger: EventLogger? = EventLogger { event, detail -> report(AppContextHolder.appContext, event, detail) }

    companion object {
        private val instance = EventReporter()

        @JvmStatic
        fun getInstance(): EventReporter = instance

        @JvmStatic
        fun report(context: Context?, event: String?, value: String?) {
            Analytics.logEvent(context, event, value)
        }
    }
}
