package dialog

import android.view.Window

/** Told when a window is attached. */
interface WindowCallback {
    fun onAttachedWindow(window: Window?)
}
