package core

import android.view.View
import androidx.core.view.WindowInsetsCompat

/** Receives a view's window insets and hands back those left for its children. */
interface OnApplyInsetsListener {
    fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
}
