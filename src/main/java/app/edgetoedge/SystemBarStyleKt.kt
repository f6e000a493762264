package app.edgetoedge

import android.graphics.Color
import android.view.Window

private val lightScrim = Color.argb(0xFF, 0xFF, 0xFF, 0xFF)
private val darkScrim = Color.argb(0xFF, 0x1b, 0x1b, 0x1b)
fun Window.applySystemBarStyles(
    statusBarStyle: SystemBarStyle,
    navigationBarStyle: SystemBarStyle
) {
    val view = decorView
    val statusBarDarkMode = statusBarStyle.detectDarkMode.invoke(view.resources)
    val navigationBarDarkMode = navigationBarStyle.detectDarkMode.invoke(view.resources)

    val systemBarStyler: SystemBarStyler = when {
        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R -> {
            Api30SystemBarStyler(27)
        }
        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q -> {
            Api29SystemBarStyler(27)
        }
        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P -> {
            Api28SystemBarStyler(27)
        }
        android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O-> {
            DefaultSystemBarStyler(27)
        }

        else -> {
            SimpleSystemBarStyler(27)
        }
    }

    systemBarStyler.applyStyleToWindow(
        statusBarStyle,
        navigationBarStyle,
        this,
        view,
        statusBarDarkMode,
        navigationBarDarkMode
    )
    systemBarStyler.applyWindowAttributes(this)
}
