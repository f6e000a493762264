/*
 * Defers one of two static calls on the m6 in target: action 0 runs m6.e, and any other value runs
 * m6.b.
 */
package app.dispatch3;

import com.inmobi.media.m6;

public final class ViewActionRunnable implements Runnable {
    public final int action;
    public final m6 target;

    public ViewActionRunnable(m6 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                m6.e(this.target);
                return;
            default:
                m6.b(this.target);
                return;
        }
    }
}
