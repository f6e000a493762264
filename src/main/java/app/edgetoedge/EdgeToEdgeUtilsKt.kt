@file:JvmName("EdgeToEdgeUtilsKt")

package app.edgetoedge

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.appcompat.app.AppCompatActivity as ActivityRef
import app.ui.RootInsetsListener
import android.view.View
import android.view.ViewGroup

fun ActivityRef.setSystemBarsAppearance(
    appliedTypes: Int = WindowInsetsCompat.Type.systemBars(),
    lightSystemBars: Boolean = true
) {
    val contentView = findViewById<ViewGroup>(android.R.id.content)
    contentView?.getChildAt(0)?.let { rootContentView ->
        // -1: içerik görünümüne insets dinleyicisi eklenmez
        if (appliedTypes != -1) {
            ViewCompat.setOnApplyWindowInsetsListener(rootContentView, RootInsetsListener(appliedTypes, rootContentView, 1))
            ViewCompat.requestApplyInsets(rootContentView)
        }

    }



    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P) {
        val window = window
        val insetsController = WindowInsetsControllerCompat(
            window, window.decorView
        )



        if (lightSystemBars != insetsController.isAppearanceLightStatusBars) {
            insetsController.isAppearanceLightStatusBars = lightSystemBars
        }
        if (lightSystemBars != insetsController.isAppearanceLightNavigationBars) {
            insetsController.isAppearanceLightNavigationBars = lightSystemBars
        }
    } else {
        var flags = window.decorView.systemUiVisibility
        flags = if (lightSystemBars) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        flags = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            if (lightSystemBars) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        } else {
            flags
        }
        window.decorView.systemUiVisibility = flags

    }

}
