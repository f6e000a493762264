/*
 * Key listener that passes its F7_2 instance, the view, the key code and the event to static
 * F7_2.a, whose boolean becomes the consumed result.
 */
package app.dispatch3;

import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.F7_2;

public final class KeyListener2 implements View.OnKeyListener {
    public final F7_2 touchHandler;

    public KeyListener2(F7_2 touchHandler) {
        this.touchHandler = touchHandler;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return F7_2.a(this.touchHandler, view, keyCode, keyEvent);
    }
}
