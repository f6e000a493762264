package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Pads a view's bottom by the navigation bar's height; a root that consumes the insets keeps its
 * children from padding again.
 */
class PaddingInsetsListener(private val consume: Boolean) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navigationBar.bottom)
        return if (consume) WindowInsetsCompat.CONSUMED else insets
    }
}
