/*
 * Stateless touch listener that passes each view and motion event to static F7_2.a and returns its
 * consumed flag.
 */
package app.dispatch3;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.F7_2;

public final class TouchListener implements View.OnTouchListener {
    public TouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return F7_2.a(view, motionEvent);
    }
}
