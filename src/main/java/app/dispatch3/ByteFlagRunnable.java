/*
 * Defers ge.a on a captured ge and a byte, both fixed when the runnable is built.
 */
package app.dispatch3;

import com.inmobi.media.ge;

public final class ByteFlagRunnable implements Runnable {
    public final byte flag;
    public final ge player;

    public ByteFlagRunnable(ge player, byte flag) {
        this.player = player;
        this.flag = flag;
    }

    @Override
    public final void run() {
        ge.a(this.player, this.flag);
    }
}
