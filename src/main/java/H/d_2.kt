package H

/** The insets of one kind on each side of a window: a (left), b (top), c (right), d (bottom). */
class d_2(sides: androidx.core.graphics.Insets) {
    @JvmField val a = sides.left
    @JvmField val b = sides.top
    @JvmField val c = sides.right
    @JvmField val d = sides.bottom
}
