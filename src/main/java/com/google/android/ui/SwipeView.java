/*
 * Shows a centered row holding a title and an animated icon, which the user drags to the right to
 * finish a challenge. A down event records the start X. Each move places the row at the drag
 * offset. On release the row either snaps back to startX or is pushed off-screen, and state moves
 * from 1 to 2. After that, moves and releases are ignored. viewWidth is refreshed on every draw
 * and read by the release check.
 */
package com.google.android.ui;

import app.bridge.DispatchRunnable;
import app.exercise2.ChallengeFragment;
import prisatra.exercises.slim.face.yoga.R;
import app.workout.WorkoutUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SwipeView extends RelativeLayout {

	public final TextView titleView;
	public final ImageView iconView;

	/**
	 * 1 means the swipe is still live and 2 means it has completed. Nothing in this class sets it
	 * back to 1.
	 */
	public int state;
	public float downX;
	public final LinearLayout swipeStartView;
	public String title;
	public float startX;
	public int viewWidth;
	public VelocityTracker velocityTracker;
	public float dragOffset;

	public SwipeListener swipeListener;

	public SwipeView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.state = 1;

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwipeView);
		int titleSize = typedArray.getDimensionPixelSize(2, 15);
		int titleColor = typedArray.getColor(1, -16777216);
		// Concatenating with "" turns a missing attribute into the text "null", which the check
		// below treats like an empty title.
		this.title = ("" + typedArray.getText(0)).toString();
		typedArray.recycle();

		this.swipeStartView = new LinearLayout(context);
		this.swipeStartView.setOrientation(LinearLayout.HORIZONTAL);
		this.swipeStartView.setGravity(16);
		this.titleView = new TextView(context);
		if (TextUtils.isEmpty(this.title) || this.title.equals("null")) {
			this.title = context.getString(2131952268);
		}
		this.titleView.setText(this.title);
		this.titleView.setTextColor(-1);
		this.titleView.setTextSize(22.0F);
		this.titleView.setMaxLines(2);
		this.iconView = new ImageView(context);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, -2);
		textParams.weight = 1.0F;
		textParams.gravity = 16;
		textParams.setMargins(WorkoutUtils.dpToPx(getContext(), 16), 0, 0, 0);
		this.titleView.setLayoutParams(textParams);
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(-2, -2);
		iconParams.setMargins(
			WorkoutUtils.dpToPx(getContext(), 8.5f),
			0,
			WorkoutUtils.dpToPx(getContext(), 16),
			0
		);
		this.iconView.setLayoutParams(iconParams);
		this.swipeStartView.addView(this.titleView, 0, textParams);
		this.swipeStartView.addView(this.iconView, 1);

		RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(-2, -2);
		viewParams.addRule(13, -1);
		addView(this.swipeStartView, viewParams);

		swipeStartView.post(new DispatchRunnable(this, 3));

		// The resource must be an AnimationDrawable for the cast on the next line. Calling start
		// begins its frame loop.
		this.iconView.setImageResource(2131231530);
		((AnimationDrawable)this.iconView.getDrawable()).start();
	}

	/**
	 * Only positive offsets move the row, so dragging left leaves it in place. An offset of -30
	 * fails the check, while 40 places the row at startX + 40.
	 */
	private void setProgress(int i) {
		if (this.startX + i > this.startX) {
			this.swipeStartView.setX(this.startX + i);
			this.swipeStartView.requestLayout();
		}
	}

	@Override
	public final void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// viewWidth stays 0 until the first draw, so a release before then completes on any
		// positive drag offset.
		this.viewWidth = getWidth();
	}

	@Override
	public final void onDetachedFromWindow() {
		// The tracker is recycled and nulled so that a later touch obtains a fresh one.
		if (this.velocityTracker != null) {
			this.velocityTracker.recycle();
			this.velocityTracker = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (this.velocityTracker == null) {
			this.velocityTracker = VelocityTracker.obtain();
		}
		this.velocityTracker.addMovement(event);
		// Units of 1 give pixels per millisecond, capped at 10, so the 4.0 threshold below means 4
		// px/ms to the right.
		this.velocityTracker.computeCurrentVelocity(1, 10.0f);

		switch (action) {
			// Returning true claims the gesture, so the later move and up events reach this view.
			case 0:
				this.downX = event.getX();
				return true;
			// The threshold uses integer math. With a 1080-pixel width it is 1080*7/15 = 504, so a
			// 505-pixel drag completes.
			case 1:
				if (this.state != 1) {
					return true;
				}
				// The swipe completes past 7/15 of the width or on a fast fling
				if ((this.dragOffset > this.viewWidth * 7 / 15) ||
					(this.velocityTracker.getXVelocity() > 4.0f)
				) {
					// The listener must be a ChallengeFragment or this cast throws on release.
					ChallengeFragment fragment = (ChallengeFragment) this.swipeListener;
					// Below 10, the exit dialog is posted to the current thread's looper instead
					// of finishing the challenge. The row still leaves the screen either way.
					if (fragment.currActionTime < 10) {
						new Handler().postDelayed(
							fragment::showExitDialog2, 0);
					} else {
						fragment.finishChallenge(1);
					}
					// The large offset moves the row past any realistic width, hiding it to the
					// right.
					this.swipeStartView.setX(this.startX + 10000.0f);
					requestLayout();
					this.state = 2;
					return true;
				}
				// A short or slow drag returns the row to its resting position.
				this.swipeStartView.setX(this.startX);
				requestLayout();
				return true;
			case 2:
				if (this.state != 1) {
					return true;
				}
				// The offset is measured from the down point each time, not summed across moves.
				this.dragOffset = event.getX() - this.downX;
				setProgress((int)this.dragOffset);
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}

	public void setSwipeListener(SwipeListener swipeListener) {
		this.swipeListener = swipeListener;
	}

	/**
	 * Declares no methods, so it only types what setSwipeListener accepts.
	 */
	public interface SwipeListener {
	}
}
