package app.edgetoedge

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import android.graphics.Color
import android.view.View
import android.view.Window

open class DefaultSystemBarStyler constructor(scrimColor: Int) : SystemBarStyler {

    override fun applyStyleToWindow(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarDarkMode: Boolean,
        navigationBarDarkMode: Boolean
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = if (statusBarDarkMode) {
            statusBarStyle.scrimColor
        } else {
            Color.TRANSPARENT
        }
        window.navigationBarColor = if (navigationBarDarkMode) {
            navigationBarStyle.scrimColor
        } else {
            Color.TRANSPARENT
        }
        val insetsController = WindowInsetsControllerCompat(window, view)


        insetsController.isAppearanceLightStatusBars =
            !statusBarDarkMode
        insetsController.isAppearanceLightNavigationBars =
            !navigationBarDarkMode
    }

}
