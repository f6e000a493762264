package window

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/** Lets a screen draw behind a transparent status bar; the screen keeps its own views clear of it. */
object WindowHelper {
    @JvmStatic
    fun apply(activity: Activity) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }
}
