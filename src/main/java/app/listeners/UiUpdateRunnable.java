package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.inmobi.media.D7_2;
import com.inmobi.media.F7_2;

import java.util.ArrayList;

import prisatra.exercises.slim.face.yoga.activity.HistoryActivity;

public final class UiUpdateRunnable implements Runnable {
    public final int type;
    public final Object item;
    public final boolean replace;
    public final Object result;

    public UiUpdateRunnable(int type, Object result, Object item, boolean replace) {
        this.type = type;
        this.result = result;
        this.item = item;
        this.replace = replace;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                HistoryActivity historyActivity = (HistoryActivity) this.result;
                historyActivity.loadSync = false;
                ArrayList newItems = (ArrayList) this.item;
                if (!newItems.isEmpty()) {
                    ArrayList historyItems = historyActivity.historyDatas;
                    if (this.replace) {
                        historyItems.clear();
                    }
                    int size = historyItems.size();
                    historyItems.addAll(newItems);
                    if (size == 0) {
                        RecyclerView.Adapter adapter = historyActivity.historyAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                    RecyclerView.Adapter adapter2 = historyActivity.historyAdapter;
                    if (adapter2 != null) {
                        adapter2.notifyItemRangeInserted(size, newItems.size());
                        return;
                    }
                    return;
                }
                return;
            default:
                D7_2.a(((D7_2) this.result), (F7_2) this.item, this.replace);
                return;
        }
    }
}
