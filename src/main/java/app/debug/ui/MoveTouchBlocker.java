/*
 * Consumes ACTION_MOVE touches on a view; every other action returns false and reaches the view's
 * normal handling.
 */
package app.debug.ui;

import android.view.MotionEvent;
import android.view.View;

public final class MoveTouchBlocker implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }
}
