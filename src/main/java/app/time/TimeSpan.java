package app.time;

import app.history.HistoryListItem;

public final class TimeSpan extends HistoryListItem {
    public long accumulatedMillis = 0;
    public int repeatCount = 0;
    public long startMillis;
    public long endMillis;

    public TimeSpan() {
    }

    public TimeSpan(long startMillis2, long endMillis2) {
        super();
        this.startMillis = startMillis2;
        this.endMillis = endMillis2;
    }
}
