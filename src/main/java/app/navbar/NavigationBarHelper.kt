package app.navbar

import android.app.Activity
import androidx.core.view.WindowInsetsControllerCompat

/** Gives the navigation bar dark buttons for the light screens of the app. */
object NavigationBarHelper {
    @JvmStatic
    fun applyTo(activity: Activity) {
        val window = activity.window
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = true
    }
}
