/*
 * A RecyclerView that decides for itself when a drag starts scrolling, using its own down point
 * and touch slop, and ignores children's requests to stop intercepting. On a move it intercepts
 * only after the drag passes the slop along an axis the layout manager scrolls, and only if
 * RecyclerView's own handling also agrees. A second finger going down becomes the tracked pointer
 * and resets the origin.
 */
package com.google.android.ui.view;

import P.K;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;

public class MyRecyclerView extends RecyclerView {

	public int touchSlop;
	public int activePointerId = -1;
	public int downX;
	public int downY;

	public MyRecyclerView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet, 0);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
	   switch (motionEvent.getActionMasked()) {
		   case 0:
			   this.activePointerId = motionEvent.getPointerId(0);
			   // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
			   // pixel.
			   this.downX = (int)(motionEvent.getX() + 0.5f);
			   this.downY = (int)(motionEvent.getY() + 0.5f);
			   return super.onInterceptTouchEvent(motionEvent);
		   case 1:
		   case 3:
			   return super.onInterceptTouchEvent(motionEvent);
		   case 2:
			   boolean shouldIntercept = false;
			   int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
			   // The tracked pointer may be absent from this event, and returning false leaves the
			   // touch to the children.
			   if (findPointerIndex < 0) {
				   return false;
			   }
			   int x = (int)(motionEvent.getX(findPointerIndex) + 0.5f);
			   int y = (int)(motionEvent.getY(findPointerIndex) + 0.5f);
			   // 1 is the dragging state. Once dragging, the superclass alone decides.
			   if (getScrollState() != 1) {
				   int dx = x - this.downX;
				   int dy = y - this.downY;
				   boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
				   boolean canScrollVertically = getLayoutManager().canScrollVertically();
				   // On a two-axis layout, either axis past the slop is enough. On a single-axis
				   // layout the scroll axis must also dominate. For example, dx 20 and dy 30 with
				   // a slop of 8 do not intercept for a horizontal-only list.
				   if (canScrollHorizontally && Math.abs(dx) > this.touchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
					   shouldIntercept = true;
				   }
				   if (canScrollVertically && Math.abs(dy) > this.touchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
					   shouldIntercept = true;
				   }
				   if (shouldIntercept) {
					   if (!super.onInterceptTouchEvent(motionEvent)) {
						   return false;
					   }
					   return true;
				   }
				   return false;
			   }
			   return super.onInterceptTouchEvent(motionEvent);
		   case 5:
			   this.activePointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
			   this.downX = (int) (motionEvent.getX(motionEvent.getActionIndex()) + 0.5f);
			   this.downY = (int) (motionEvent.getY(motionEvent.getActionIndex()) + 0.5f);
			   return super.onInterceptTouchEvent(motionEvent);
		   default:
			   return super.onInterceptTouchEvent(motionEvent);
	   }
	}

	@Override
	public final void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}

	@Override
	public void setScrollingTouchSlop(int slopConstant) {
		super.setScrollingTouchSlop(slopConstant);
		ViewConfiguration vc = ViewConfiguration.get(getContext());
		// 1 selects the paging slop and 0 the default slop. Any other value keeps the previous
		// touchSlop.
		if (slopConstant != 0) {
			switch (slopConstant) {
				case 1:
					Method method = K.a;
					touchSlop = vc.getScaledPagingTouchSlop();
					return;
			}
			return;
		}
		touchSlop = vc.getScaledTouchSlop();
	}

}
