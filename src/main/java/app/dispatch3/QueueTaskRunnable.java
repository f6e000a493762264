/*
 * Runnable bound to one M1_2 instance whose mode, fixed at construction, picks the call: 0 runs
 * M1_2.c on it, and any other value runs M1_2.e.
 */
package app.dispatch3;

import com.inmobi.media.M1_2;

public final class QueueTaskRunnable implements Runnable {
    public final M1_2 target;
    public final int mode;

    public QueueTaskRunnable(M1_2 queue, int i) {
        this.mode = i;
        this.target = queue;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                M1_2.c(this.target);
                return;
            default:
                M1_2.e(this.target);
                return;
        }
    }
}
