package app.text

import android.util.TypedValue
import android.widget.TextView

/**
 * Text settings shared by the views that size their text themselves.
 */
object TextStyles {
    // Fixes a view's auto-size to the one size given, so that the size set by hand stays.
    @JvmStatic
    fun applyWidth(view: TextView, size: Int) =
        view.setAutoSizeTextTypeUniformWithPresetSizes(intArrayOf(size), TypedValue.COMPLEX_UNIT_PX)
}
