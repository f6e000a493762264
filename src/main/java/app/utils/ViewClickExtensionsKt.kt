/*
 * Sets a DebouncedClickListener that wraps the given action as the view's click listener.
 */
package app.utils

import android.view.View

fun View.setDebouncedClickListener(action: (Any) -> Unit) {
    setOnClickListener(DebouncedClickListener(action))
}
