package app.edgetoedge

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.view.View

/**
 * Dialoglar için Edge-to-Edge düzenini uygular.
 * Bu fonksiyon, dialog penceresi için gerekli temel Edge-to-Edge
 * ayarlarını (bar renkleri, içeriğin bar altına uzanması vb.) yapar.
 *
 * @param viewToPadWithInsets Eğer bu parametre null değilse, bu View'a bir insets dinleyicisi
 *                            atanır ve insetler yeniden istenir.
 * @param addImePadding Eğer true ise, sistem barları kaydırma ile geçici olarak gösterilecek
 *                      şekilde ayarlanır ve gösterilir.
 */
fun Dialog.applyDialogEdgeToEdge(
    viewToPadWithInsets: View? = null,
    addImePadding: Boolean,
) {
    val window = window ?: return

    val targetNavBarColor = if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
        Color.DKGRAY
    } else {
        Color.TRANSPARENT
    }

    // applySystemBarStyles, decorFitsSystemWindows = false ayarlar, bu da içeriğin barların arkasına çizilmesini sağlar.
    window.applySystemBarStyles(
        statusBarStyle = SystemBarStyle(Color.TRANSPARENT, 1) { resources ->
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        },
        navigationBarStyle = SystemBarStyle(targetNavBarColor, 1) { resources ->
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
    )

    this.window?.let { dialogWindow ->
        val windowInsetsController = WindowInsetsControllerCompat(dialogWindow, dialogWindow.decorView)

        if (addImePadding) {
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
        }

        viewToPadWithInsets?.let { viewOfInterest ->
            ViewCompat.setOnApplyWindowInsetsListener(viewOfInterest, PaddingInsetsListener())
            ViewCompat.requestApplyInsets(viewOfInterest)
        }
    }

}
