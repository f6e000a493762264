/*
 * Runnable bound to one we instance whose mode, fixed at construction, picks the call: 0 runs we.c
 * on it, and any other value runs we.b.
 */
package app.dispatch3;

import com.inmobi.media.we;

public final class RequestTaskRunnable implements Runnable {
    public final we target;
    public final int mode;

    public RequestTaskRunnable(we handler, int i) {
        this.mode = i;
        this.target = handler;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                we.c(this.target);
                return;
            default:
                we.b(this.target);
                return;
        }
    }
}
