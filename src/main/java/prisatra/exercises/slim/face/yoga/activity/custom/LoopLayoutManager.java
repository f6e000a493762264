/*
 * Lays out RecyclerView items in one horizontal row that repeats without end: positions wrap
 * modulo the item count, so item 0 follows the last item again. onLayoutChildren fills the visible
 * width starting at position 0. Each scroll call adds wrapped children on the side coming into
 * view, shifts every child by the scroll amount, and then recycleOffscreenChildren drops children
 * that have passed the other side. Because every scroll call returns the full requested distance,
 * scrolling never reaches an end.
 */
package prisatra.exercises.slim.face.yoga.activity.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LoopLayoutManager extends LinearLayoutManager {

    public LoopLayoutManager(Context context) {
        super(context);
    }

    /**
     * A positive d moves content left, so children shift by -d and new ones are appended on the
     * right. A negative d adds children on the left instead. Returning d unchanged tells
     * RecyclerView the whole distance was consumed.
     */
    @Override
    public final int scrollHorizontallyBy(int d, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int delta = -d;
        boolean fillStart = d > 0;

        if (getChildCount() != 0) {
            if (fillStart) { // scroll left
                View lastView = getChildAt(getChildCount() - 1);
                int lastPos = getPosition(lastView);
                // Append items after the last child while its right edge, once shifted by delta,
                // is still inside the padded width. The position wraps, so with 5 items, position 4
                // is followed by position 0.
                for (int nextPos, i = lastView.getRight(); i + delta < getWidth() - getPaddingRight(); i = lastView.getRight()) {
                    //Calculate the next child position
                    nextPos = (lastPos + 1) % getItemCount();
                    if (nextPos < 0) {
                        nextPos += getItemCount();
                    }
                    //obtain the next child, because we know that child dose not exist now
                    View nextView = recycler.getViewForPosition(nextPos);
                    // Appending keeps child order equal to screen order, so the next loop test can
                    // read the new rightmost edge from lastView.
                    addView(nextView);
                    measureChildWithMargins(nextView, 0, 0);
                    //fill the next position item to layout
                    int l = lastView.getRight();
                    int t = getPaddingTop();
                    layoutDecoratedWithMargins(nextView,
                      l,
                      t,
                      l + getDecoratedMeasuredWidth(nextView),
                      t + getDecoratedMeasuredHeight(nextView));
                    // These two assignments advance the loop, since its condition re-reads
                    // lastView.getRight() each time.
                    lastPos = nextPos;//increase pos
                    lastView = nextView;//reset view
                }
            } else {//new child attach to start, recycle end child
                // 从左往右滑动时复原
                View firstView = getChildAt(0);
                firstView.animate().scaleY(1).scaleX(1).alpha(1).start();
                int firstPos = getPosition(firstView);
                // Prepends while the first child's left edge, once shifted by delta, would still
                // lie right of the left padding and leave a gap.
                for (int nextPos, i = firstView.getLeft(); i + delta > getPaddingLeft(); i = firstView.getLeft()) {
                    // Java's % keeps the sign, so stepping back from position 0 gives -1. Adding
                    // the count turns that into the last position, for example 4 with 5 items.
                    nextPos = (firstPos - 1) % getItemCount();
                    if (nextPos < 0) {
                        nextPos += getItemCount();
                    }

                    View nextView = recycler.getViewForPosition(nextPos);
                    // Inserting at index 0 keeps getChildAt(0) the leftmost view, which the
                    // backward recycling in recycleOffscreenChildren depends on.
                    addView(nextView, 0);
                    measureChildWithMargins(nextView, 0, 0);

                    // The new view's right edge is placed flush against the current first view's
                    // left edge.
                    int l = firstView.getLeft() - getDecoratedMeasuredWidth(nextView);
                    int t = getPaddingTop();
                    int r = firstView.getLeft();
                    int b = t + getDecoratedMeasuredHeight(nextView);
                    layoutDecoratedWithMargins(nextView, l, t, r, b);
                    firstPos = nextPos;
                    firstView = nextView;
                }
            }
        }
        // The shift runs after filling, so views laid out against the pre-scroll edges move
        // together with the existing ones.
        offsetChildrenHorizontal(delta);
        recycleOffscreenChildren(recycler, fillStart);
        return d;
    }

    /**
     * Stacks items in a column at the left padding and wraps positions the same way as the
     * horizontal path. Here the fill loops compare the current edges, before the shift by delta is
     * applied.
     */
    @Override
    public final int scrollVerticallyBy(int d, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int delta = -d;
        boolean fillStart = d > 0;
        if (getChildCount() != 0) {
            if (fillStart) {
                View lastView = getChildAt(getChildCount() - 1);
                int lastPos = getPosition(lastView);
                for (int nextPos, i = lastView.getBottom(); i < getHeight() - getPaddingBottom(); i = lastView.getBottom()) {
                    nextPos = (lastPos + 1) % getItemCount();
                    if (nextPos < 0) {
                        nextPos += getItemCount();
                    }

                    View nextView = recycler.getViewForPosition(nextPos);
                    addView(nextView);
                    measureChildWithMargins(nextView, 0, 0);

                    int l = getPaddingLeft();
                    int t = lastView.getBottom();
                    int r = l + getDecoratedMeasuredWidth(nextView);
                    int b = t + getDecoratedMeasuredHeight(nextView);
                    layoutDecoratedWithMargins(nextView, l, t, r, b);
                    lastPos = nextPos;
                    lastView = nextView;

                }
            } else {
                View firstView = getChildAt(0);
                int firstPos = getPosition(firstView);
                for (int nextPos, i = firstView.getTop(); i > getPaddingTop(); i = firstView.getTop()) {
                    nextPos = (firstPos - 1) % getItemCount();
                    if (nextPos < 0) {
                        nextPos += getItemCount();
                    }

                    View nextView = recycler.getViewForPosition(nextPos);
                    addView(nextView, 0);
                    measureChildWithMargins(nextView, 0, 0);

                    int l = getPaddingLeft();
                    int t = firstView.getTop() - getDecoratedMeasuredHeight(nextView);
                    int r = l + getDecoratedMeasuredWidth(nextView);
                    int b = firstView.getTop();
                    layoutDecoratedWithMargins(nextView, l, t, r, b);
                    firstPos = nextPos;
                    firstView = nextView;
                }
            }
        }
        offsetChildrenVertical(delta);
        // The recycling step tests left and right edges, the same check used after a horizontal
        // scroll.
        recycleOffscreenChildren(recycler, fillStart);
        return d;
    }

    @Override
    public final boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() <= 0) {
            return;
        }
        // Skips the pre-layout pass, so only the real layout pass places children.
        if (state.isPreLayout()) {
            return;
        }
        // Scrapping every attached view first lets the loop rebuild the row from position 0, with
        // the recycler handing back scrapped views.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // The loop stops only once left passes the padded width, so the last child may stick out.
        // For example, with width 1000, no padding and 300-wide items, lefts 0, 300, 600 and 900
        // give four views, and left then becomes 1200.
        for (int i = 0; left <= getWidth() - getPaddingRight(); i++) {
            //obtain the next child, because we know that child dose not exist now
            View nextView = recycler.getViewForPosition(i % getItemCount());
            //add the next position item to layout
            addView(nextView);
            measureChildWithMargins(nextView, 0, 0);
            int r = left + getDecoratedMeasuredWidth(nextView);
            int b = top + getDecoratedMeasuredHeight(nextView);
            //layout child
            layoutDecoratedWithMargins(nextView, left, top, r, b);
            //increase left
            left = r;
        }
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children that bring no layout params of their own are sized to wrap their content.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public final void recycleOffscreenChildren(RecyclerView.Recycler recycler, boolean fillStart) {
        if (fillStart) { // scroll left
            // The index stays at 0: each removal moves the next child to index 0, so leftmost
            // children are dropped one by one until one's right edge reaches the left padding or a
            // null child ends the loop.
            for (int i = 0; ; ) {
                View child = getChildAt(i);
                if (child == null) {
                    break;
                }
                if (child.getRight() >= getPaddingLeft()) {
                    break;
                }
                removeAndRecycleView(child, recycler);
            }
        } else {
            // scroll right
            for (int i = getChildCount() - 1; ; i--) {
                View child = getChildAt(i);
                if (child == null) {
                    break;
                }
                if (child.getLeft() <= getWidth() - getPaddingRight()) {
                    break;
                }
                removeAndRecycleView(child, recycler);
            }//子view超出recycleView的范围的时候，就会存在回收问题
        }
    }
}
