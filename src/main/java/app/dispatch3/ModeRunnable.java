/*
 * Runnable that runs one of three static no-argument calls picked by mode: 0 runs Cb.a, 1 runs
 * L3.N, and any other value runs s_2.e.
 */
package app.dispatch3;

import com.inmobi.media.Cb;
import com.inmobi.media.L3;
import com.inmobi.media.s_2;

public final class ModeRunnable implements Runnable {
    public final int mode;

    public ModeRunnable(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Cb.a();
                return;
            case 1:
                L3.N();
                return;
            default:
                s_2.e();
                return;
        }
    }
}
