/*
 * A ViewPager that swaps its internal scroller for one with a fixed snap duration and decides page
 * changes itself when a finger lifts, using fling velocity or drag distance. On the first and last
 * pages it drags the whole view by a tenth of the finger movement as an overscroll effect, then
 * animates back on release. originalBounds keeps the layout from before the first shift and is
 * empty when unshifted, while snapped is false only while shifted. Touch handlers catch
 * IllegalArgumentException from the base class and report the event as unhandled.
 */
package com.google.android.insight.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class MyViewPager extends ViewPager {
  /**
   * Set on ACTION_DOWN. On the first and last pages every move event resets it, so at release it
   * gives the distance since the last move; on middle pages it keeps the down position, so it
   * gives the whole drag.
   */
  public float lastTouchX;

  public SnapScroller scroller;
  /**
   * Milliseconds for every snap scroll; changing it through setSnap_duration installs a new
   * scroller.
   */
  public int snapDuration = 200;
  public final Rect originalBounds = new Rect();
  public boolean snapped = true;

  /**
   * Both startScroll overloads forward the scroller's own duration and drop any duration the
   * caller passes.
   */
  public static final class SnapScroller extends Scroller {
    public int duration;

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
      super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public final void startScroll(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5) {
      super.startScroll(paramInt1, paramInt2, paramInt3, paramInt4, duration);
    }

    public SnapScroller(Context context, Interpolator interpolator) {
      super(context, interpolator);
    }
  }

  public MyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    installScroller();
  }

  /**
   * Does nothing unless the view has been shifted; clearing the bounds afterwards lets the next
   * edge drag capture fresh ones.
   */
  public final void restoreBounds() {
    Rect originalBounds = this.originalBounds;
    if (!originalBounds.isEmpty()) {
      TranslateAnimation animation =
          new TranslateAnimation(getLeft() - originalBounds.left, 0.0f, 0.0f, 0.0f);
      animation.setDuration(snapDuration);
      startAnimation(animation);
      layout(originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
      originalBounds.setEmpty();
      snapped = true;
    }
  }

  // Replaces ViewPager's private scroller so that page snaps use snapDuration
  public final void installScroller() {
    try {
      // If the field lookup or assignment throws, the exception is printed and both the pager's
      // scroller and this.scroller stay as they were.
      Field declaredField = ViewPager.class.getDeclaredField("mScroller");
      declaredField.setAccessible(true);
      SnapScroller scroller =
          new SnapScroller(getContext(), new DecelerateInterpolator());
      declaredField.set(this, scroller);
      this.scroller = scroller;
      scroller.duration = snapDuration;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Bounds are captured only on the first shift of a gesture, and the shift is a tenth of the
   * offset truncated toward zero: 45 moves 4 px, 9 moves 0.
   */
  public final void offsetPage(float offset) {
    Rect originalBounds = this.originalBounds;
    if (originalBounds.isEmpty()) {
      originalBounds.set(getLeft(), getTop(), getRight(), getBottom());
    }
    snapped = false;
    int left = getLeft();
    int i2 = (int) (offset * 0.1f);
    layout(left + i2, getTop(), getRight() + i2, getBottom());
  }

  @Override
  public final boolean dispatchTouchEvent(MotionEvent event) {
    try {
      return super.dispatchTouchEvent(event);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    return false;
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent event) {
    try {
      // Action 0 is ACTION_DOWN; a running snap is stopped so the new gesture starts from where
      // the page is.
      if (event.getAction() == 0) {
        lastTouchX = (int) event.getX();
        if (!scroller.isFinished()) {
          scroller.abortAnimation();
        }
      }
      return super.onInterceptTouchEvent(event);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      return false;
    }
  }

  public VelocityTracker velocityTracker;

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    try {
      boolean consumed = false;
      int currentItem = getCurrentItem();
      // With no adapter the count is 0, so neither the next- nor the previous-page branch below
      // can fire.
      int count = getAdapter() == null ? 0 : getAdapter().getCount();
      if (this.velocityTracker == null) {
        this.velocityTracker = VelocityTracker.obtain();
      }
      this.velocityTracker.addMovement(event);
      int action = event.getAction();
      if (action == MotionEvent.ACTION_DOWN) {
        this.lastTouchX = (int) event.getX();
      } else if (action == MotionEvent.ACTION_UP) {
        restoreBounds();
        // Velocity is in pixels per second; above 600 in either direction a rightward fling calls
        // setCurrentItem with the previous index and a leftward one with the next. For example, -800 on item 2
        // of 5 calls setCurrentItem(3).
        this.velocityTracker.computeCurrentVelocity(1000);
        float xVelocity = this.velocityTracker.getXVelocity();
        boolean scrolled = false;
        if (Math.abs(xVelocity) > 600.0f) {
          if (xVelocity > 0.0f && currentItem > 0) {
            this.setCurrentItem(currentItem - 1);
            scrolled = true;
          } else if (xVelocity < 0.0f && currentItem < count - 1) {
            this.setCurrentItem(currentItem + 1);
            scrolled = true;
          }
        } else {
          float dx = event.getX() - lastTouchX;
          // A slower release changes page only past half the width: with a width of 1080, dx -600
          // calls setCurrentItem with the next index, while -400 does not.
          boolean isSwipe = Math.abs(dx) > 0.5f * getWidth();
          if (isSwipe) {
            if (currentItem > 0 && dx > 0.0f) {
              this.setCurrentItem(currentItem - 1);
              scrolled = true;
            } else if (dx < 0.0f && currentItem < count - 1) {
              this.setCurrentItem(currentItem + 1);
              scrolled = true;
            }
          }
        }
        // The tracker is released on every release and obtained again on the next event.
        if (this.velocityTracker != null) {
          this.velocityTracker.recycle();
          this.velocityTracker = null;
        }
        // When a page change was started, the base class never sees the up event because of
        // short-circuit evaluation.
        if (scrolled || super.onTouchEvent(event)) {
          consumed = true;
        }
        return consumed;
      } else if (action == MotionEvent.ACTION_MOVE) {
        // Middle pages never shift, so the flag is reset and the move goes to the base class.
        if (currentItem != 0 && currentItem != count - 1) {
          this.snapped = true;
        } else {
          // On the first or last page the pager itself is dragged as an overscroll effect
          float x = event.getX();
          float dx = x - this.lastTouchX;
          this.lastTouchX = x;
          final Rect measureOverTime = this.originalBounds;
          try {
            if (currentItem == 0) {
              // A move over 30 px per event starts or continues the shift; smaller moves apply
              // only while already shifted, and only if the left edge stays at or right of its
              // original position.
              if (dx > 30.0f) {
                this.offsetPage(dx);
              } else if (!this.snapped) {
                int left = getLeft();
                int i3 = (int) (dx * 0.1f);
                if (left + i3 >= measureOverTime.left) {
                  layout(getLeft() + i3, getTop(), getRight() + i3, getBottom());
                }
              }
            } else if (dx < -30.0f) {
              this.offsetPage(dx);
            } else if (!this.snapped) {
              int i3 = (int) (dx * 0.1f);
              if (getRight() + i3 <= measureOverTime.right) {
                layout(getLeft() + i3, getTop(), getRight() + i3, getBottom());
              }
            }
          } catch (IllegalArgumentException e2) {
            e2.printStackTrace();
            return false;
          }
        }
        // While shifted, moves are consumed here so the base class does not also scroll the pages.
        if (!this.snapped) {
          return true;
        }
      } else if (action == MotionEvent.ACTION_CANCEL) {
        if (this.velocityTracker != null) {
          this.velocityTracker.recycle();
          this.velocityTracker = null;
        }
      }
      return super.onTouchEvent(event);
    } catch (IllegalArgumentException e3) {
      e3.printStackTrace();
      return false;
    }
  }

  public void setSnap_duration(int snap_duration) {
    // Reinstalls the scroller; each new SnapScroller copies the duration when it is created, so
    // the old one would keep the previous value.
    this.snapDuration = snap_duration;
    this.installScroller();
  }
}
