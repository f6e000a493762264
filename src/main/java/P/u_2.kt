package P

import android.view.View

/**
 * Listens for a view's window insets (ViewCompat's OnApplyWindowInsetsListener in the app's form):
 * l returns the insets that are left for the view's children.
 */
fun interface u_2 {
    fun l(v: View, insets: T_2): T_2
}
