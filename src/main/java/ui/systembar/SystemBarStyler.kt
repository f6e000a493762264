/*
 * Defines the per-SDK contract used by SystemBarsHelper, which calls applyStyle first and
 * prepareWindow right after on the same window. In applyStyle, drawStatusBg and drawNavBg carry
 * the result of each style's isLightProvider.
 */
package ui.systembar

import android.view.View
import android.view.Window

/**
 * An interface for setting up how a window is styled in its system bars. The [statusBarStyle]
 * and [navigationBarStyle] define the color and whether it is considered light or not. The
 * color is the same as what would be set by [Window.setStatusBarColor] and
 * [Window.setNavigationBarColor].
 */
interface SystemBarStyler {
    fun applyStyle(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        drawStatusBg: Boolean,
        drawNavBg: Boolean,
    )
    fun prepareWindow(window: Window)
}
