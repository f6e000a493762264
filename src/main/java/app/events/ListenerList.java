package app.events;

import listeners.ListenerSet;

/** The player's listener events, as the playback dispatchers name them. */
public interface ListenerList {
    interface Event extends ListenerSet.ListenerInvoker {
    }
}
