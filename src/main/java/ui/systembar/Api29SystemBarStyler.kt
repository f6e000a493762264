/*
 * Styles the system bars for SDK 29 and, through Api30SystemBarStyler, later versions. Both bars
 * are always made transparent and the style colors are not used; only each style's lightness
 * reaches the bars, as inverted light-appearance flags.
 */
package ui.systembar

import app.viewcompat.InsetsControllerHelper
import app.viewcompat.ViewInsetsHelper
import app.viewcompat.WindowLayout
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import app.dispatch.NavScrimHelper
import app.dispatch.ScrimHelper
import app.runner.ApiCompat

internal open class Api29SystemBarStyler(apiLevel: Int): Api28SystemBarStyler(apiLevel) {
    override fun applyStyle(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        drawStatusBg: Boolean,
        drawNavBg: Boolean
    ) {
        WindowLayout.setFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // Both scrim helpers run on every call, whatever the draw flags.
        NavScrimHelper.clearNavScrim(window)
        ScrimHelper.clearStatusScrim(window)

        // Update the system bar appearance to match the style.
        val insetsControllerHelper = ViewInsetsHelper(view)
            .let { when {
                Build.VERSION.SDK_INT >= 30 -> InsetsControllerHelper.Api30Impl(ApiCompat.getInsetsController(window), it).apply { this.window = window }
                Build.VERSION.SDK_INT >= 26 -> InsetsControllerHelper.Api26Impl(window, it)
                else -> InsetsControllerHelper.Api20Impl(window, it)
            } }

        // Example: a light status style gives drawStatusBg = true, so setLightStatusBars(false); a
        // dark navigation style gives setLightNavBars(true).
        insetsControllerHelper.setLightStatusBars(!drawStatusBg)
        insetsControllerHelper.setLightNavBars(!drawNavBg)
    }
}
