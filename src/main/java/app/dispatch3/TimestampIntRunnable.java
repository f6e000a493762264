/*
 * Defers the two-argument oe.a overload with a captured long timestamp and an int.
 */
package app.dispatch3;

import com.inmobi.media.oe;

public final class TimestampIntRunnable implements Runnable {
    public final long timestamp;
    public final int value;

    public TimestampIntRunnable(long timestamp, int value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    @Override
    public final void run() {
        oe.a(this.timestamp, this.value);
    }
}
