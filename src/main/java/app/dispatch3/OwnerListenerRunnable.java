/*
 * Runnable that captures a Te owner, an h_2 listener, a boolean and a short at construction, then
 * passes them in that order to static Se.a when run.
 */
package app.dispatch3;

import com.inmobi.media.Se;
import com.inmobi.media.Te;
import com.inmobi.media.h_2;

public final class OwnerListenerRunnable implements Runnable {
    public final boolean enabled;
    public final h_2 listener;
    public final Te owner;
    public final short priority;

    public OwnerListenerRunnable(Te source, h_2 sink, boolean z, short s) {
        this.owner = source;
        this.listener = sink;
        this.enabled = z;
        this.priority = s;
    }

    @Override
    public final void run() {
        Se.a(this.owner, this.listener, this.enabled, this.priority);
    }
}
