/*
 * Pre-draw listener whose result comes from B3_2.a; returning false cancels the current drawing
 * pass.
 */
package app.dispatch3;

import android.view.ViewTreeObserver;

import com.inmobi.media.B3_2;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final B3_2 target;

    public PreDrawListener(B3_2 target) {
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        return B3_2.a(this.target);
    }
}
