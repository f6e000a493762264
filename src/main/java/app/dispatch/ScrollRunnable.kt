package app.dispatch

import app.date.ScrollTracker

/**
 * Runs the tracker's visibility check once scrolling has stopped.
 */
class ScrollRunnable(val tracker: ScrollTracker, val type: Int) : Runnable {
    override fun run() {
        tracker.checkVisibility()
    }
}
