package widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/* One bar of a page progress row: a faint track filled up to a percentage, which it moves to smoothly. */
public final class ProgressIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = -1;
    private float progress;
    private ValueAnimator animator;

    public ProgressIndicator(Context context) {
        super(context);
        setMinimumHeight((int) (3 * context.getResources().getDisplayMetrics().density));
    }

    public final void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /* Moves the fill from where it stands to the given percentage, 0 to 100. */
    public final void setTargetProgress(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            progress = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(color);
        paint.setAlpha(64);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setAlpha(255);
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
