/*
 * Defers one stateless static call chosen by action: 0 runs Cb.c, 1 runs L3.R, and any other
 * value, negative included, runs oe.b.
 */
package app.dispatch3;

import com.inmobi.media.Cb;
import com.inmobi.media.L3;
import com.inmobi.media.oe;

public final class SimpleSwitchRunnable implements Runnable {
    public final int action;

    public SimpleSwitchRunnable(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                Cb.c();
                return;
            case 1:
                L3.R();
                return;
            default:
                oe.b();
                return;
        }
    }
}
