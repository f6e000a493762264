/*
 * Runnable that captures an S0_2 owner, an ec item and a short priority at construction, then
 * passes all three to static S0_2.a when run.
 */
package app.dispatch3;

import com.inmobi.media.S0_2;
import com.inmobi.media.ec;

public final class OwnerItemRunnable implements Runnable {
    public final ec item;
    public final S0_2 owner;
    public final short priority;

    public OwnerItemRunnable(S0_2 processor, ec payload, short s) {
        this.owner = processor;
        this.item = payload;
        this.priority = s;
    }

    @Override
    public final void run() {
        S0_2.a(this.owner, this.item, this.priority);
    }
}
