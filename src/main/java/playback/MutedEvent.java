package playback;

import app.playback.PlayerEventListener;

import listeners.ListenerSet;

/** Tells a player listener of the new muted state. */
public final class MutedEvent implements ListenerSet.ListenerInvoker {
    public final boolean muted;

    public MutedEvent(boolean muted) {
        this.muted = muted;
    }

    @Override
    public void invoke(Object listener) {
        ((PlayerEventListener) listener).onMutedChanged(this.muted);
    }
}
