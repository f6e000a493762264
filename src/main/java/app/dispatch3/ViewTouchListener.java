/*
 * A stateless touch listener whose return value, which tells Android whether the event was
 * consumed, comes straight from Xb.a.
 */
package app.dispatch3;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Xb;

public final class ViewTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return Xb.a(view, motionEvent);
    }
}
