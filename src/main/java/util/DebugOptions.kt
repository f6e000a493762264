package util

import android.content.Context
import app.date.DebugConfig

/** Debug options show on a debuggable build (DebugConfig). */
object DebugOptions {
    @JvmStatic
    fun isEnabled(context: Context): Boolean = DebugConfig.isEnabled(context)
}
