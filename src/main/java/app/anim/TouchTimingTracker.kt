package app.anim

import android.view.View

/** A pressed view, dimmed while held; release() fades it back in. */
class TouchTimingTracker(val view: View) {
    fun release() {
        view.animate().alpha(1f).start()
    }
}
