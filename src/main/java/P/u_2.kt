package P

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Listens for a view's window insets (ViewCompat's OnApplyWindowInsetsListener in the app's form):
 * l returns the insets that are left for the view's children.
 */
fun interface u_2 : OnApplyWindowInsetsListener {
    fun l(v: View, insets: T_2): T_2

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = l(v, T_2(insets)).insets
}
