package app.date

import android.content.Context
import app.reminder.AppSettings

/** The coupon countdown's test switch (AppSettings.isEnabled): on, the countdown restarts and runs 30 s. */
object NotificationHelper {
    @JvmStatic
    fun isEnabled(context: Context): Boolean = AppSettings.isEnabled(context)
}
