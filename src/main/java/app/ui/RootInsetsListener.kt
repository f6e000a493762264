package app.ui

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Pads a screen's root view by the insets of the given types, so its content clears the system bars. */
class RootInsetsListener(private val types: Int, private val root: View, private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(types)
        root.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}
