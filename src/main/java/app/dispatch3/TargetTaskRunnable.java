/*
 * Runnable bound to one v6_2 instance; mode 0 passes it to the one-argument v6_2.a, and any other
 * mode passes it to the one-argument v6_2.c.
 */
package app.dispatch3;

import com.inmobi.media.v6_2;

public final class TargetTaskRunnable implements Runnable {
    public final v6_2 target;
    public final int mode;

    public TargetTaskRunnable(v6_2 publisher, int i) {
        this.mode = i;
        this.target = publisher;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                v6_2.a(this.target);
                return;
            default:
                v6_2.c(this.target);
                return;
        }
    }
}
