/*
 * Mutable per-corner radii, all zero by default, read by CornerOutlineProvider.
 */
package ui.corners

data class CornersHolder(
    var topLeftCornerRadius: Float = 0F,
    var topRightCornerRadius: Float = 0F,
    var bottomRightCornerRadius: Float = 0F,
    var bottomLeftCornerRadius: Float = 0F
)
