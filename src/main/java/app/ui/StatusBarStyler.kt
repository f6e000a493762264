package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * Gives the screen behind a context a transparent status bar with dark icons.
 */
object StatusBarStyler {
    @JvmStatic
    fun style(context: Context) {
        var current: Context? = context
        while (current is ContextWrapper && current !is Activity) current = current.baseContext
        val window = (current as? Activity)?.window ?: return
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }
}
