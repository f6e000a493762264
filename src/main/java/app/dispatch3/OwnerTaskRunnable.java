/*
 * Runnable bound to one S0_2 instance whose mode, fixed at construction, picks the call: 0 passes
 * it to K0_2.a, and any other value passes it to S0_2.e.
 */
package app.dispatch3;

import com.inmobi.media.K0_2;
import com.inmobi.media.S0_2;

public final class OwnerTaskRunnable implements Runnable {
    public final S0_2 owner;
    public final int mode;

    public OwnerTaskRunnable(S0_2 processor, int i) {
        this.mode = i;
        this.owner = processor;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                K0_2.a(this.owner);
                return;
            default:
                S0_2.e(this.owner);
                return;
        }
    }
}
