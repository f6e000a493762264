package app.util

import android.content.Context

/**
 * The daily-active-user event: when it was last sent (-1 for never) and how it is sent.
 */
object AppLogger {
    @JvmField
    var lastDauTime = -1L

    fun logEvent(context: Context, event: String) {
        AppDataHelper.logAnalyticsEvent(context, event, null)
    }
}
