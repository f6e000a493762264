package helpers

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object PermissionUtils {
    /** True while the app may post no notifications, so the reminders screen shows its hint to allow them. */
    @JvmStatic
    fun checkPermissionState(context: Context): Boolean =
        !NotificationManagerCompat.from(context).areNotificationsEnabled()
}
