/*
 * Runnable that dispatches, on a mode fixed at construction, to one of three static no-argument
 * calls: 0 runs L3.L, 1 runs s_2.d and 2 runs x2_2.a.
 */
package app.dispatch3;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.L3;
import com.inmobi.media.s_2;
import com.inmobi.media.x2_2;

/**
 * The default branch does nothing (the scheduler receiver's empty upload callback).
 */
public final class SdkCallbackRunnable implements Runnable {
    public final int mode;

    public SdkCallbackRunnable(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        // Any mode outside 0 to 2, negative values included, lands in the default branch.
        switch (this.mode) {
            case 0:
                L3.L();
                return;
            case 1:
                s_2.d();
                return;
            case 2:
                x2_2.a();
                return;
            default:
                return;
        }
    }
}
