package app.viewcompat

import android.view.Window
import androidx.core.view.WindowCompat

/** Whether a window's content fits inside the system bars or is laid out under them. */
object WindowLayout {
    fun setFitsSystemWindows(window: Window, fits: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, fits)
    }
}
