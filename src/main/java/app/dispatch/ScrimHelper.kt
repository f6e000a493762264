package app.dispatch

import android.view.Window

/** Drops the scrim that the system draws behind the status bar for contrast (SDK 29 and later). */
object ScrimHelper {
    fun clearStatusScrim(window: Window) {
        window.isStatusBarContrastEnforced = false
    }
}
