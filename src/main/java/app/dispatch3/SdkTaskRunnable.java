/*
 * Runnable that picks one static no-argument SDK call by a mode fixed at construction: 0 runs
 * D5_2.c, 1 runs L3.P, 2 runs O2_2.a, 3 runs te.f, 4 runs InMobiSdk.b, and any other value,
 * negatives included, runs InMobiUnifiedIdService.a.
 */
package app.dispatch3;

import com.inmobi.media.D5_2;
import com.inmobi.media.L3;
import com.inmobi.media.O2_2;
import com.inmobi.media.te;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.unifiedId.InMobiUnifiedIdService;

public final class SdkTaskRunnable implements Runnable {
    public final int mode;

    public SdkTaskRunnable(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                D5_2.c();
                return;
            case 1:
                L3.P();
                return;
            case 2:
                O2_2.a();
                return;
            case 3:
                te.f();
                return;
            case 4:
                InMobiSdk.b();
                return;
            default:
                InMobiUnifiedIdService.a();
                return;
        }
    }
}
