package app.edgetoedge

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import android.graphics.Color
import android.view.View
import android.view.Window

class SimpleSystemBarStyler(scrimColor: Int) : SystemBarStyler {
    override fun applyStyleToWindow(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarDarkMode: Boolean,
        navigationBarDarkMode: Boolean
    ) {

        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor =
            if (statusBarDarkMode) {
                statusBarStyle.scrimColor

            } else {
                Color.TRANSPARENT

            }
        window.navigationBarColor = navigationBarStyle.scrimColor

        val insetsController = WindowInsetsControllerCompat(window, view)


        // Light status bar means dark icons
        insetsController.isAppearanceLightStatusBars = !statusBarDarkMode
    }

}
