/*
 * Defers oe.a with one captured long timestamp.
 */
package app.dispatch3;

import com.inmobi.media.oe;

public final class TimestampRunnable2 implements Runnable {
    public final long timestamp;

    public TimestampRunnable2(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        oe.a(this.timestamp);
    }
}
