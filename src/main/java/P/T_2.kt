package P

import H.d_2
import androidx.core.view.WindowInsetsCompat

/**
 * The app's view of a window's insets, over AndroidX's WindowInsetsCompat: a.g(types) reads the
 * insets of the given types, a.f(types) the same ignoring their visibility; each side is a (left),
 * b (top), c (right), d (bottom).
 */
class T_2(@JvmField val insets: WindowInsetsCompat) {
    @JvmField
    val a = Impl(insets)

    class Impl(private val insets: WindowInsetsCompat) {
        fun g(types: Int): d_2 = d_2(insets.getInsets(types))

        fun f(types: Int): d_2 = d_2(insets.getInsetsIgnoringVisibility(types))
    }
}
