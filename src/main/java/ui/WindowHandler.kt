package ui

import android.view.Window

/** Sets up a window. */
interface WindowHandler {
    fun handleWindow(window: Window?)
}
