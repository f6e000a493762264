/*
 * Runnable that passes the boolean fixed at construction to the static Ce.b when it runs.
 */
package app.dispatch3;

import com.inmobi.media.Ce;

public final class BooleanRunnable implements Runnable {
    public final boolean enabled;

    public BooleanRunnable(boolean z) {
        this.enabled = z;
    }

    @Override
    public final void run() {
        Ce.b(this.enabled);
    }
}
