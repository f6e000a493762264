/*
 * Bottom sheet dialog that opens fully expanded, cancels itself when dragged to hidden, and tints
 * the system bars for a dark or light theme. show() calls super.show(), then expandSheet(), then
 * styleSystemBars() when edge-to-edge is on. Both helpers look up the Material sheet container,
 * which exists only once the dialog is showing. onCreate inflates the content layout and wires its
 * buttons to dispatcher objects, each given the dialog and a number. sheetView and sheetCallback
 * carry state between calls: dismiss() clears the insets listener on sheetView, and expandSheet()
 * replaces any earlier sheetCallback.
 */
package app.dialog

import androidx.core.view.ViewCompat
import app.systembars.BarStyle
import app.systembars.SystemBarsHelper
import app.click.ClickDispatcher
import app.click.ClickDispatcher2
import app.click.ClickDispatcher3
import app.click.DialogCallback
import app.click.SwitchClickListener
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

open class ExpandableBottomSheetDialog(context: Context, themeResId: Int) :
    BottomSheetDialog(context, themeResId) {

    /**
     * Compared in styleSystemBars against two fixed ids that force dark or light bars; any other
     * value, including the default 0, follows the night mode.
     */
    var themeRes: Int = 0
    /**
     * Set in styleSystemBars to the dialog_box view, or to the sheet's first child when that
     * lookup returns null; dismiss clears its insets listener and drops the reference.
     */
    var sheetView: View? = null
    /**
     * Kept so that a repeated expandSheet can remove the previous callback before adding a new
     * one, leaving a single callback on the behavior.
     */
    private var sheetCallback: SheetStateCallback? = null

    /**
     * Any exception from clearing the listener or from super.dismiss is printed rather than
     * thrown, so callers never see it.
     */
    final override fun dismiss() {
        try {
            if (sheetView != null) {
                ViewCompat.setOnApplyWindowInsetsListener(sheetView!!, null)
                sheetView = null
            }
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun expandSheet() {
        // The container is null until the dialog has been shown, and then the method does nothing.
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            // The cast requires this instance to be an ExpandableDialog, because the state
            // callback needs that type to cancel it.
            val dialog: ExpandableDialog = this as ExpandableDialog

            val mlp = bottomSheet.getLayoutParams() as ViewGroup.MarginLayoutParams
            // A MATCH_PARENT height makes the expanded sheet fill the window rather than wrap its
            // content.
            mlp.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.setLayoutParams(mlp)

            val b: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet);
            b.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging down moves straight from expanded to hidden, which
            // SheetStateCallback turns into a cancel.
            b.skipCollapsed = true
            sheetCallback?.let { b.removeBottomSheetCallback(it) }
            val sc = SheetStateCallback(dialog)
            sheetCallback = sc
            b.addBottomSheetCallback(sc)
        }
    }

    fun styleSystemBars() {
        val win = getWindow() ?: return

        try {
            // Returns early unless the dialog is on screen, because the sheet views and window
            // styling are only valid then.
            if (!isShowing()) {
                return
            }

            // One theme id forces dark bars, another forces light ones, any other follows the night mode
            val isDarkTheme: Boolean
            val theme = themeRes
            if (theme == 2132017456) {
                isDarkTheme = true
            } else if (theme == 2132017457) {
                isDarkTheme = false
            } else {
                // For any other theme, dark is chosen only when the night bits of uiMode equal
                // UI_MODE_NIGHT_YES.
                isDarkTheme = ((win.getDecorView().getResources().getConfiguration().uiMode
                        and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
            }

            var statusColor = Color.DKGRAY
            if (isDarkTheme) {
                // In a dark theme the status colour comes from a theme attribute, falling back to
                // DKGRAY; the TypedArray is recycled at once.
                val arr = win.getContext().obtainStyledAttributes(intArrayOf(2130969152))
                statusColor = arr.getColor(0, Color.DKGRAY)
                arr.recycle()
            }

            // Two bar styles are passed, one with colour 0 and one with the computed colour, each
            // reporting the same dark flag.
            SystemBarsHelper.applyStyles(
                win,
                BarStyle(0, ConstantBooleanFunction(isDarkTheme)),
                BarStyle(statusColor, BooleanValueFunction(isDarkTheme)))

            val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val v = bottomSheet.getChildAt(0)
                if (v != null) {
                    val content = (this as ExpandableDialog).findViewById<View>(R.id.dialog_box)
                    sheetView = content ?: v
                    val li = DialogCallback(this, 9)
                    // requestApplyInsets triggers an insets pass right away, so the new listener
                    // runs without waiting for the next layout change.
                    ViewCompat.setOnApplyWindowInsetsListener(v, li)
                    ViewCompat.requestApplyInsets(v)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Content and listeners are set after super.onCreate, so each lookup can find its view; a
     * missing view simply stays unwired.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dialog: ExpandableDialog = this as ExpandableDialog
        dialog.setCancelable(true)
        dialog.setContentView(2131558604)

        val message: TextView? = dialog.findViewById(R.id.message)
        if (message != null) {
            val ctx: Context = message.getContext()
            val text = ctx.getString(2131951818,
                ctx.getString(2131951815))
            message.setText(text)
        }
        val yesBtn: View? = dialog.findViewById(R.id.positive_button)
        if (yesBtn != null) {
            yesBtn.setOnClickListener(ClickDispatcher2(dialog, 13))
        }
        val noBtn: View? = dialog.findViewById(R.id.negative_button)
        if (noBtn != null) {
            noBtn.setOnClickListener(ClickDispatcher(dialog, 15))
        }
        val soundBtn: View? = dialog.findViewById(R.id.soundBtn)
        if (soundBtn != null) {
            soundBtn.setOnClickListener(SwitchClickListener(dialog, 18))
        }
        val voiceBtn: View? = dialog.findViewById(R.id.voiceBtn)
        if (voiceBtn != null) {
            voiceBtn.setOnClickListener(ClickDispatcher3(dialog, 12))
        }
    }

    final override fun show() {
        try {
            // super.show() must run first, because it creates the sheet container that expandSheet
            // and styleSystemBars look up.
            super.show()

            expandSheet()
            if (edgeToEdgeEnabled) {
                styleSystemBars()
            }

        } catch (error: Error) {
            error.printStackTrace()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
