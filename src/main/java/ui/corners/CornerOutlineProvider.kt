/*
 * Draws a view's outline as a rectangle of its measured size, with per-corner radii read from a
 * CornersHolder on every getOutline call, so edits to the holder show once the outline is
 * recomputed.
 */
package ui.corners

import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.view.ViewOutlineProvider

class CornerOutlineProvider(val cornersHolder: CornersHolder) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val rect = RectF(0F,
            0F,
            view.measuredWidth.toFloat(),
            view.measuredHeight.toFloat())
        val path = Path()
        val bottomRightCornerRadius = cornersHolder.bottomRightCornerRadius
        val bottomLeftCornerRadius = cornersHolder.bottomLeftCornerRadius
        val topLeftCornerRadius = cornersHolder.topLeftCornerRadius
        val topRightCornerRadius = cornersHolder.topRightCornerRadius
        // Pairs run clockwise from top-left, x then y; equal values give circular corners, e.g. a
        // holder of 16,16,0,0 rounds only the top two.
        val cornerRadius = floatArrayOf(
            topLeftCornerRadius, topLeftCornerRadius,
            topRightCornerRadius, topRightCornerRadius,
            bottomRightCornerRadius, bottomRightCornerRadius,
            bottomLeftCornerRadius, bottomLeftCornerRadius
        )
        path.addRoundRect(rect, cornerRadius, Path.Direction.CW)
        path.close()
        outline.setConvexPath(path)
    }
}
