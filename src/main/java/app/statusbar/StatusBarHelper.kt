package app.statusbar

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * Gives a screen a transparent status bar with dark icons.
 */
object StatusBarHelper {
    @JvmStatic
    fun applyTo(activity: Activity) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }
}
