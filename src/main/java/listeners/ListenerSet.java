package listeners;

import app.dispatch3.ListenerNotifyRunnable;
import app.player.EventFlags;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A player's listeners: an event is handed to each listener that has not been removed, and each
 * holder gathers the codes of the events it has been told of.
 */
public final class ListenerSet {
    public final CopyOnWriteArraySet<ListenerHolder> holders = new CopyOnWriteArraySet<>();

    /** Tells every listener of the event with the given code (-1 for none). */
    public void post(int event, ListenerInvoker invoker) {
        new ListenerNotifyRunnable(this.holders, event, invoker).run();
    }

    /** Hands one event to one listener. */
    public interface ListenerInvoker {
        void invoke(Object listener);
    }

    public static final class ListenerHolder {
        public final Object listener;
        public final EventFlags flusher = new EventFlags();
        public boolean flushed;
        public boolean removed;

        public ListenerHolder(Object listener) {
            this.listener = listener;
        }
    }
}
