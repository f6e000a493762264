/*
 * A base bottom sheet dialog that can draw behind the system bars when the dialog's edge-to-edge
 * flag is on. onAttachedToWindow clears system-window fitting on the containers. show() then
 * styles the bars and attaches an insets listener to the sheet's first child. Subclasses choose
 * the view stored in contentView by overriding resolveSheetView.
 */
package app.reminder.dialog

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import app.dispatch.MinuteChangeAction
import android.content.res.Configuration
import app.edgetoedge.SystemBarStyle
import app.edgetoedge.applySystemBarStyles
import com.google.android.material.bottomsheet.BottomSheetDialog

open class BaseBottomSheetDialog(activity: FragmentActivity) :
    BottomSheetDialog(activity, 2132017453) {

    @set:JvmName("assignContentView")
    var contentView: View? = null

    open fun resolveSheetView(): View? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val window = getWindow()
        if (window != null) {
            val contentFrame = window.findViewById<View>(2131362120)
            val edgeToEdge = edgeToEdgeEnabled
            if (contentFrame != null) {
                // Each flag is the inverse of edge-to-edge, so when it is on, neither these views
                // nor the decor pad themselves for the bars. The insets listener is left to do
                // that.
                contentFrame.setFitsSystemWindows(!edgeToEdge)
            }
            val decor = window.findViewById<View>(2131362132)
            if (decor != null) {
                decor.setFitsSystemWindows(!edgeToEdge)
            }
            WindowCompat.setDecorFitsSystemWindows(window, !edgeToEdge)
        }
    }

    override fun show() {
        super.show()
        try {
            // This runs after super.show() because applyEdgeToEdge returns early unless the dialog
            // is already showing. Failures are printed so the dialog still appears.
            if (edgeToEdgeEnabled) {
                applyEdgeToEdge()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun applyEdgeToEdge() {
        val window = getWindow() ?: return
        try {
            if (!isShowing()) return
            // The status bar is transparent and the navigation bar dark grey. Each style gets a
            // lambda that returns true when the resources' uiMode reports night mode.
            val statusStyle = SystemBarStyle(Color.TRANSPARENT, 0) { resources ->
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
            val navStyle = SystemBarStyle(Color.DKGRAY, 0) { resources ->
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
            window.applySystemBarStyles(statusStyle, navStyle)
            val bottomInsets = findViewById<FrameLayout>(2131362190)
            if (bottomInsets != null) {
                val target = bottomInsets.getChildAt(0)
                if (target != null) {
                    val resolved = resolveSheetView()
                    // A subclass's view takes priority; when resolveSheetView returns null, the
                    // sheet's first child is stored.
                    contentView = resolved ?: target
                    val callback = MinuteChangeAction(this, 9)
                    ViewCompat.setOnApplyWindowInsetsListener(target, callback)
                    // Asks for a fresh insets pass so the listener runs now rather than at the
                    // next system change.
                    ViewCompat.requestApplyInsets(target)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
