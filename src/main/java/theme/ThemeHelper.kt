package theme

import android.app.Activity
import app.statusbar.StatusBarHelper

/** A screen's status bar: transparent with dark icons (StatusBarHelper). */
object ThemeHelper {
    @JvmStatic
    fun apply(activity: Activity) = StatusBarHelper.applyTo(activity)
}
