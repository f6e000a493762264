package app.edgetoedge

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.Q)
open class Api29SystemBarStyler constructor(defaultScrim: Int): Api28SystemBarStyler(defaultScrim) {

    override fun applyStyleToWindow(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarDarkMode: Boolean,
        navigationBarDarkMode: Boolean
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = if (statusBarStyle.color != Color.TRANSPARENT && statusBarDarkMode) {
            statusBarStyle.scrimColor
        } else {
            Color.TRANSPARENT
        }
        window.navigationBarColor =
            if (navigationBarStyle.color != Color.TRANSPARENT && navigationBarDarkMode) {
                navigationBarStyle.scrimColor
            } else {
                Color.TRANSPARENT
            }

        window.isNavigationBarContrastEnforced = false

        window.isStatusBarContrastEnforced = false

        val insetsController = WindowInsetsControllerCompat(window, view)


        insetsController.isAppearanceLightStatusBars =
            !statusBarDarkMode
        insetsController.isAppearanceLightNavigationBars =
            !navigationBarDarkMode
    }

}
