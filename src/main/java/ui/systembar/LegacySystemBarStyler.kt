/*
 * Styles the system bars below SDK 26, where SystemBarsHelper picks it. It turns off fitting
 * system windows, colors the bars, then sets the light-status-bar flag through an SDK-chosen
 * InsetsControllerHelper.
 */
package ui.systembar

import app.viewcompat.InsetsControllerHelper
import app.viewcompat.ViewInsetsHelper
import app.viewcompat.WindowLayout
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import app.runner.ApiCompat
import app.workout.WorkoutUtils

internal class LegacySystemBarStyler(apiLevel: Int) : WorkoutUtils(apiLevel) {
    override fun applyStyle(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        drawStatusBg: Boolean,
        drawNavBg: Boolean
    ) {
        WindowLayout.setFitsSystemWindows(window, false)
        // A light status style keeps its color; otherwise the bar turns transparent. Example:
        // drawStatusBg = true gives statusBarStyle.color and setLightStatusBars(false).
        window.statusBarColor = if (drawStatusBg) statusBarStyle.color else Color.TRANSPARENT
        // The navigation bar takes the style color whatever drawNavBg is, and its light flag is
        // left untouched.
        window.navigationBarColor = navigationBarStyle.color

        // Update the status bar appearance to match the style.
       val insetsControllerHelper = ViewInsetsHelper(view)
            .let { when {
                Build.VERSION.SDK_INT >= 30 -> InsetsControllerHelper.Api30Impl(ApiCompat.getInsetsController(window), it).apply { this.window = window }
                Build.VERSION.SDK_INT >= 26 -> InsetsControllerHelper.Api26Impl(window, it)
                else -> InsetsControllerHelper.Api20Impl(window, it)
            } }

        insetsControllerHelper.setLightStatusBars(!drawStatusBg)
    }
}
