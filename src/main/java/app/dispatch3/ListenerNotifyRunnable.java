/*
 * Runnable whose constructor picks one of two jobs: kind 0 forwards a queue, a payload and a code
 * to M1_2.a, and kind 1 notifies each holder in a set of listener holders that is not marked
 * removed, through a ListenerInvoker. The target, argument and code fields are shared by both
 * kinds, so their meaning depends on kind.
 */
package app.dispatch3;

import com.inmobi.media.M1_2;
import com.inmobi.media.ec;

import listeners.ListenerSet;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerNotifyRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int code;
    public final int kind;

    public ListenerNotifyRunnable(M1_2 queue, ec payload, int i) {
        this.kind = 0;
        this.target = queue;
        this.argument = payload;
        this.code = i;
    }

    public ListenerNotifyRunnable(CopyOnWriteArraySet copyOnWriteArraySet, int i, ListenerSet.ListenerInvoker listenerInvoker) {
        this.kind = 1;
        this.target = copyOnWriteArraySet;
        this.code = i;
        this.argument = listenerInvoker;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ec payload = (ec) this.argument;
                int value = this.code;
                M1_2.a((M1_2) this.target, payload, value);
                return;
            default:
                // The CopyOnWriteArraySet iterator walks a snapshot, so holders added or removed
                // while listeners run neither change this pass nor cause
                // ConcurrentModificationException.
                Iterator iterator = ((CopyOnWriteArraySet) this.target).iterator();
                while (iterator.hasNext()) {
                    ListenerSet.ListenerHolder listenerHolder = (ListenerSet.ListenerHolder) iterator.next();
                    if (!listenerHolder.removed) {
                        int event = this.code;
                        // A code of -1 skips the flush, but the holder is still marked flushed and
                        // its listener still invoked; any other code is flushed before the
                        // listener runs.
                        if (event != -1) {
                            listenerHolder.flusher.flush(event);
                        }
                        listenerHolder.flushed = true;
                        ((ListenerSet.ListenerInvoker) this.argument).invoke(listenerHolder.listener);
                    }
                }
                return;
        }
    }
}
