package app.player;

import android.util.SparseBooleanArray;

/** The codes of the events that a player listener has been told of. */
public final class EventFlags {
    public final SparseBooleanArray values = new SparseBooleanArray();

    public void flush(int event) {
        this.values.append(event, true);
    }

    public int keyAt(int index) {
        return this.values.keyAt(index);
    }
}
