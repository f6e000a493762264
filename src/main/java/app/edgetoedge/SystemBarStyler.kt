package app.edgetoedge

import android.view.View
import android.view.Window

interface SystemBarStyler {


    fun applyStyleToWindow(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarDarkMode: Boolean,
        navigationBarDarkMode: Boolean
    )

    fun applyWindowAttributes(window: Window) {}
}
