/*
 * Stops drag gestures on the attached view and lets taps and other touches through.
 */
package app.listeners

import android.view.MotionEvent
import android.view.View

class MoveTouchListener : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Consumes only ACTION_MOVE events
        return event.actionMasked == 2
    }
}
