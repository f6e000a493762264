/*
 * A LinearLayoutManager that makes a RecyclerView behave as a pager. Attaching to the view hooks
 * up pageHelper for snapping and managerHelper for child attach and detach events, and detaching
 * removes only managerHelper. When a scroll settles, the snapped page's position is stored in
 * selected and reported, and managerHelper compares each leaving page against that stored
 * position.
 */
package com.google.android.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that moves one page at a time: pageHelper snaps each scroll to a page, pagerListener hears
 * the first page laid out, each page selected when a scroll stops, and each page that leaves the
 * list (through managerHelper).
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    public ManagerHelper managerHelper;
    public PageHelper pageHelper;
    public OnPagerListener pagerListener;
    /**
     * Position of the last page reported as selected; it stays 0 until the first scroll comes to
     * rest.
     */
    private int selected;

    // LinearLayoutManager leaves its context unused.
    public ViewPagerLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // pageHelper and managerHelper must be assigned before the view is attached, since both
        // are used here without a null check.
        pageHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(managerHelper);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(managerHelper);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || pagerListener == null) {
            return;
        }
        View page = pageHelper.findSnapView(this);
        if (page != null) {
            selected = getPosition(page);
            // isBottom marks the last item: with 5 items, a snap to position 4 sends true.
            pagerListener.onPageSelected(selected, selected == getItemCount() - 1);
        }
    }

    public interface OnPagerListener {
        void onInitComplete();

        void onPageRelease(boolean isNext, int position);

        void onPageSelected(int position, boolean isBottom);
    }

    public static class PageHelper extends PagerSnapHelper {
    }

    public static class ManagerHelper implements RecyclerView.OnChildAttachStateChangeListener {
        private final ViewPagerLayoutManager manager;

        public ManagerHelper(ViewPagerLayoutManager manager) {
            this.manager = manager;
        }

        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Fires whenever an attach leaves exactly one child, as when the first page appears.
            if (manager.pagerListener != null && manager.getChildCount() == 1) {
                manager.pagerListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (manager.pagerListener != null) {
                int position = manager.getPosition(view);
                // isNext is true for a page past the selected one: with 3 selected, page 4 leaving
                // sends true and page 2 sends false.
                manager.pagerListener.onPageRelease(position > manager.selected, position);
            }
        }
    }
}
