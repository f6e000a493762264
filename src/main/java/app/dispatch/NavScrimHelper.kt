package app.dispatch

import android.view.Window

/** Drops the scrim that the system draws behind the navigation bar for contrast (SDK 29 and later). */
object NavScrimHelper {
    fun clearNavScrim(window: Window) {
        window.isNavigationBarContrastEnforced = false
    }
}
