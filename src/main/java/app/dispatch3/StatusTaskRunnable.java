/*
 * Runnable that carries a we instance and an InMobiAdRequestStatus to a later run, where mode 0
 * passes both to we.a and any other mode passes both to we.b; the mode and both values are fixed
 * at construction.
 */
package app.dispatch3;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.we;

public final class StatusTaskRunnable implements Runnable {
    public final InMobiAdRequestStatus status;
    public final we target;
    public final int mode;

    public StatusTaskRunnable(we handler, InMobiAdRequestStatus inMobiAdRequestStatus, int i) {
        this.mode = i;
        this.target = handler;
        this.status = inMobiAdRequestStatus;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                we.a(this.target, this.status);
                return;
            default:
                we.b(this.target, this.status);
                return;
        }
    }
}
