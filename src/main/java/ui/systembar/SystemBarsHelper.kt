/*
 * Applies a pair of system bar styles to a window: it resolves each style's lightness from the
 * decor view's resources, picks the styler for the running SDK and calls applyStyle, then
 * prepareWindow.
 */
package ui.systembar

import android.graphics.Color
import android.os.Build
import android.view.Window

internal object SystemBarsHelper {
    private val INSIGHT_LIGHT = Color.argb(0xff, 0xff, 0xff, 0xff)
    private val INSIGHT_DARK = Color.argb(0xff, 0x1b, 0x1b, 0x1b)


    fun applySystemBarStyle(
        window: Window,
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
    ) {
        val view = window.decorView

        // Determine if the system bars are light or not.
        val statusBarLight = statusBarStyle.isLightProvider(view.resources)
        val navBarLight = navigationBarStyle.isLightProvider(view.resources)

        val sdkSpecificImpl: SystemBarStyler =
            when {
                // Each styler gets apiLevel 21 whatever the SDK; the SDK check alone decides the
                // class. Example: SDK 28 gives Api28SystemBarStyler, which runs the Api26 styling.
                Build.VERSION.SDK_INT >= 30 -> Api30SystemBarStyler(21)
                Build.VERSION.SDK_INT >= 29 -> Api29SystemBarStyler(21)
                Build.VERSION.SDK_INT >= 28 -> Api28SystemBarStyler(21)
                Build.VERSION.SDK_INT >= 26 -> Api26SystemBarStyler(21)
                else -> LegacySystemBarStyler(21)
            }

            sdkSpecificImpl.applyStyle(
                statusBarStyle = statusBarStyle,
                navigationBarStyle = navigationBarStyle,
                window = window,
                view = view,
                drawStatusBg = statusBarLight,
                drawNavBg = navBarLight,
            )
            // Runs after applyStyle; from SDK 28 on it does nothing.
            sdkSpecificImpl.prepareWindow(window)

    }
}
