/*
 * Runnable whose kind picks the action: kind 0 hands the target and flag to V8_2.B, and any other
 * kind treats the target as a ValueChangeHandler and updates the muted flag of that handler's
 * source's outer Session.
 */
package app.dispatch3;

import com.inmobi.media.V8_2;

public final class BooleanTaskRunnable implements Runnable {
    public final int kind;
    public final boolean flag;
    public final Object target;

    public BooleanTaskRunnable(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                V8_2.B((V8_2) this.target, this.flag);
                return;
            default:
                // Publishes the new muted state only when it changed.
                final handlers.ValueChangeHandler handler = (handlers.ValueChangeHandler) this.target;
                final playback.Session settings = handler.source.outer;
                // Returning early on an unchanged value keeps repeated calls from posting a
                // duplicate event; muted is written before the post, so the Session already holds
                // the new value when event 23 goes out.
                if (this.flag == settings.muted) {
                    return;
                }
                settings.muted = this.flag;
                final playback.MutedEvent eventWrapper = new playback.MutedEvent(this.flag);
                settings.events.post(23, eventWrapper);
        }
    }
}
