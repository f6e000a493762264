/*
 * Turns one drag of a module's horizontal list into a single scroll event. A drag start arms a
 * flag, and the first later scroll step with nonzero dx disarms it and sends
 * explore_module_scroll_left or explore_module_scroll_right with the module id through
 * AppContext.callback. With a null context or no callback the event is lost, but the flag is still
 * cleared.
 */
package app.dispatch2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.CopyOnWriteArrayList;

import events.AppContext;

import prisatra.exercises.slim.face.yoga.App;

public final class ExploreScrollTracker extends RecyclerView.OnScrollListener {

    public final int moduleId;

    public boolean dragging;

    public final Context context;

    public ExploreScrollTracker(Context context, int i) {
        this.dragging = false;
        this.context = context;
        this.moduleId = i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // State 1 is RecyclerView.SCROLL_STATE_DRAGGING; the idle and settling states leave the
        // flag unchanged.
        if (i == 1) {
            this.dragging = true;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Context context = this.context;
        // A positive dx, with content moving toward later items, is reported as left. A dx of 0
        // sends nothing and keeps the flag armed.
        if (i > 0 && this.dragging) {
            this.dragging = false;
            if (context != null) {
                CopyOnWriteArrayList events = ExploreLogger.events;
                App.EventCallback eventLogger = AppContext.callback;
                if (eventLogger != null) {
                    eventLogger.onEvent("explore_module_scroll_left", "" + this.moduleId);
                }
            }
        } else if (i < 0 && this.dragging) {
            this.dragging = false;
            if (context != null) {
                CopyOnWriteArrayList events2 = ExploreLogger.events;
                App.EventCallback eventLogger2 = AppContext.callback;
                if (eventLogger2 != null) {
                    eventLogger2.onEvent("explore_module_scroll_right", "" + this.moduleId);
                }
            }
        }
    }
}
