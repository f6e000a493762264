package playback;

import listeners.ListenerSet;

/** A player's muted state and the listeners told when it changes. */
public final class Session {
    public boolean muted;
    public final ListenerSet events = new ListenerSet();
}
