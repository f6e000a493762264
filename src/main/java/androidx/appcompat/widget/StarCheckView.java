/*
 * Draws a five-pointed star in light grey and, on top of it, the same star in amber, scaled about
 * its centre by the fill fraction b. setCheck and b(checked, animate) set the target c to 1 or 0.
 * Without animation, b jumps to c and the view redraws. With animation, a 160 ms ValueAnimator
 * drives b from 0 to c, redrawing on each frame, and tells the a_2 listener when it ends.
 */
package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The app's star of the rating dialog: an outline that fills when checked. A check may grow in
 * with an animation; the listener hears when it ends.
 */
public class StarCheckView extends View {

    /** Told when a star's animation ends. */
    public interface a_2 {
        default void a() {
        }
    }

    /** The fill drawn now, 0 to 1. */
    public float b;
    /** The fill that the last check asked for. */
    public float c;
    public int position;
    private a_2 onAnimationEnd;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public StarCheckView(Context context) {
        this(context, null);
    }

    public StarCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAnimationEnd(a_2 listener) {
        this.onAnimationEnd = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCheck(boolean checked) {
        b(checked, false);
    }

    /** Checks or clears the star, growing the fill in when [animate] is set. */
    public void b(boolean checked, boolean animate) {
        this.c = checked ? 1f : 0f;
        if (!animate) {
            this.b = this.c;
            invalidate();
            return;
        }
        // The animation always starts from 0, so clearing the star with animate set runs from 0 to
        // 0: b stays 0, and the listener still hears the end.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, this.c);
        animator.setDuration(160);
        animator.addUpdateListener(animation -> {
            this.b = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is optional; with none set, the end goes unreported.
                if (onAnimationEnd != null) {
                    onAnimationEnd.a();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The star fits the smaller half-side, so on a 100×60 view outer is 30 and the star stays
        // inside it.
        float outer = Math.min(cx, cy);
        star.reset();
        for (int i = 0; i < 10; i++) {
            // The ten vertices alternate between tips and inner corners 36° (π/5) apart, starting
            // straight up at −90°. Even indices use the outer radius, odd ones 0.4 of it.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : outer * 0.4f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.LTGRAY);
        canvas.drawPath(star, paint);
        // When b is 0, no fill is drawn. Otherwise, scaling about the centre grows the amber star
        // from a point at 0 to the full grey star's size at 1, and save/restore keeps the scale
        // off later drawing.
        if (b > 0f) {
            canvas.save();
            canvas.scale(b, b, cx, cy);
            paint.setColor(Color.rgb(0xFF, 0xC1, 0x07));
            canvas.drawPath(star, paint);
            canvas.restore();
        }
    }
}
