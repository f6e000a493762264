package app.date

import android.content.Context
import android.content.pm.ApplicationInfo

/** Whether the debug helpers show: in a debuggable build only. */
object DebugConfig {
    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
