/*
 * Defers A0_2.a on a captured B0_2 and a byte; the static call lives in A0_2, not in the target's
 * class.
 */
package app.dispatch3;

import com.inmobi.media.A0_2;
import com.inmobi.media.B0_2;

public final class ByteOpRunnable implements Runnable {
    public final B0_2 target;
    public final byte op;

    public ByteOpRunnable(B0_2 target, byte op) {
        this.target = target;
        this.op = op;
    }

    @Override
    public final void run() {
        A0_2.a(this.target, this.op);
    }
}
