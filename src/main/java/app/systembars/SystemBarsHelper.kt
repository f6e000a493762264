package app.systembars

import android.view.Window

/** A system bar's color and whether it counts as light (ui.systembar's SystemBarStyle). */
typealias BarStyle = ui.systembar.SystemBarStyle

/** Applies a pair of bar styles to a window through ui.systembar's SystemBarsHelper. */
internal object SystemBarsHelper {
    fun applyStyles(window: Window, statusBarStyle: BarStyle, navigationBarStyle: BarStyle) =
        ui.systembar.SystemBarsHelper.applySystemBarStyle(window, statusBarStyle, navigationBarStyle)
}
