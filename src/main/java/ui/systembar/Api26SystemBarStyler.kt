/*
 * Styles both system bars for SDK 26 to 27, and through Api28SystemBarStyler for SDK 28, when
 * chosen by SystemBarsHelper. Each bar shows its style color only when that style is light, and
 * each light-appearance flag is set to the opposite of its draw flag.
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

internal open class Api26SystemBarStyler(apiLevel : Int) : WorkoutUtils(apiLevel){
    override fun applyStyle(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        drawStatusBg: Boolean,
        drawNavBg: Boolean
    ) {
        WindowLayout.setFitsSystemWindows(window, false)
        window.statusBarColor = if (drawStatusBg) statusBarStyle.color else Color.TRANSPARENT
        window.navigationBarColor = if (drawNavBg) navigationBarStyle.color else Color.TRANSPARENT

        val insetsControllerHelper = ViewInsetsHelper(view)
            .let { when {
                // Reached from SystemBarsHelper only on SDK 26 to 28, so in that path the
                // Api26Impl branch is the one taken.
                Build.VERSION.SDK_INT >= 30 -> InsetsControllerHelper.Api30Impl(ApiCompat.getInsetsController(window), it).apply { this.window = window }
                Build.VERSION.SDK_INT >= 26 -> InsetsControllerHelper.Api26Impl(window, it)
                else -> InsetsControllerHelper.Api20Impl(window, it)
            } }

        insetsControllerHelper.setLightStatusBars(!drawStatusBg)
        insetsControllerHelper.setLightNavBars(!drawNavBg)
    }
}
