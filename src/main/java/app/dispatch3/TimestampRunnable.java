/*
 * Runnable that captures an O4_2 instance and a long timestamp at construction and passes both to
 * static O4_2.a when run.
 */
package app.dispatch3;

import com.inmobi.media.O4_2;

public final class TimestampRunnable implements Runnable {
    public final long timestamp;
    public final O4_2 target;

    public TimestampRunnable(O4_2 helper, long timestamp) {
        this.target = helper;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        O4_2.a(this.target, this.timestamp);
    }
}
