/*
 * Debounces clicks: the DebouncedClickListener action runs only when more than
 * debounceIntervalMillis has passed since the last accepted click, and only accepted clicks update
 * lastClickTime.
 */
package app.utils

import android.view.View
import kotlin.math.abs

abstract class ViewClickListener : View.OnClickListener {
    var lastClickTime = 0L
    var debounceIntervalMillis = 0L
    final override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (abs(currentTime - lastClickTime) > debounceIntervalMillis) {
            (this as DebouncedClickListener).action.invoke(v)
            lastClickTime = currentTime
        }
    }


}
