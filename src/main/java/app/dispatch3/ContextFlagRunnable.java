/*
 * Defers a call to ab_2.a with a Context and a boolean captured at construction, so they can run
 * later on whatever thread executes it.
 */
package app.dispatch3;

import android.content.Context;

import com.inmobi.media.ab_2;

public final class ContextFlagRunnable implements Runnable {
    public final Context context;
    public final boolean enabled;

    public ContextFlagRunnable(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        ab_2.a(this.context, this.enabled);
    }
}
