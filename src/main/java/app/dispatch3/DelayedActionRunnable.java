/*
 * Captures an o0_2, an ec, a delay, a flag and a Jb, and passes them unchanged to o0_2.a on run.
 * The delay is only forwarded, so this class does no scheduling itself.
 */
package app.dispatch3;

import com.inmobi.media.Jb;
import com.inmobi.media.ec;

public final class DelayedActionRunnable implements Runnable {
    public final ec ad;
    public final long delay;
    public final boolean flag;
    public final Jb listener;
    public final com.inmobi.media.o0_2 target;

    public DelayedActionRunnable(com.inmobi.media.o0_2 target, ec ad, long delay, boolean flag, Jb listener) {
        this.target = target;
        this.ad = ad;
        this.delay = delay;
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public final void run() {
        com.inmobi.media.o0_2.a(this.target, this.ad, this.delay, this.flag, this.listener);
    }
}
