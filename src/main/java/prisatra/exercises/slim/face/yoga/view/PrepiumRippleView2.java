/*
 * Animates a looping ripple made of four gradient-stroked rounded rectangles and one filled one,
 * each drawn from the view bounds inset in proportion to 1 minus its progress. restartSequence
 * queues four AnimationSteps, and playNextStep polls one and starts a ValueAnimator for it; for
 * the fill step, RippleUpdateListener writes fillProgress and invalidates, so onDraw rebuilds the
 * paths. Each step carries an Advancer, which plays the next step or, once the queue is empty,
 * restarts the sequence. onLayout must run first to set bounds and insets, and stopped makes both
 * entry points return at once.
 */
package prisatra.exercises.slim.face.yoga.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.dispatch3.AdvanceRunnable;

import ripple.RippleStepListener;

public class PrepiumRippleView2 extends View {
    /**
     * Shared by all four rings; onDraw sets its alpha just before drawing rings 1 to 3.
     */
    public final Paint strokePaint;
    public final Paint fillPaint;

    /**
     * Animation step queue
     */
    public final ConcurrentLinkedQueue<AnimationStep> stepQueue = new ConcurrentLinkedQueue<>();

    /**
     * Callback handler
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback());

    public int insetX = 0;
    public int insetY = 0;
    public float cornerRadiusX = ZERO;
    public float cornerRadiusY = ZERO;

    public final Path firstRingPath = new Path();
    public final Path secondRingPath = new Path();
    public final Path thirdRingPath = new Path();
    public final Path fourthRingPath = new Path();
    public final Path fillPath = new Path();
    public final RectF bounds = new RectF();
    /**
     * Used by any ring number without its own case, such as 3, so each such call overwrites the
     * previous result.
     */
    public final RectF scratchRect = new RectF();
    public final RectF firstRingRect = new RectF();
    public final RectF secondRingRect = new RectF();

    public final RectF fourthRingRect = new RectF();
    public final RectF fillRect = new RectF();

    /**
     * Progress runs from 0 to 1; a ring is drawn only while its progress is above zero, but the
     * fill is always drawn.
     */
    public float firstRingProgress = ZERO;
    public float secondRingProgress = ZERO;
    public float thirdRingProgress = ZERO;
    public float fourthRingProgress = ZERO;
    public float fillProgress = ZERO;

    public boolean stopped = false;

    /**
     * Copies bounds into the ring's rect and insets it by insetX and insetY times (1 - progress).
     * With 16 px insets, progress 0.25 shrinks each side by 12 px and progress 1 leaves the full
     * bounds. The returned rect is overwritten by the next call for that ring.
     */
    public final RectF getRingRect(final float progress, final int ring) {
        RectF temp = scratchRect;
        switch (ring) {
            case RING_1:
                temp = firstRingRect;
                temp.set(bounds);
                break;
            case RING_2:
                temp = secondRingRect;
                temp.set(bounds);
                break;
            case RING_4:
                temp = fourthRingRect;
                temp.set(bounds);
                break;
            case RING_FILL:
                temp = fillRect;
                temp.set(bounds);
                break;
            default:
                temp.set(bounds);
                break;
        }
        temp.inset(insetX * (1f - progress), insetY * (1f - progress));
        return temp;
    }

    public final void buildRingPath(final RectF rect, Path path) {
        final float xRadius = cornerRadiusX;
        final float yRadius = cornerRadiusY;
        path.reset();
        path.addRoundRect(rect, xRadius, yRadius, Path.Direction.CW);
    }


    public PrepiumRippleView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] colors = {0xfffff887, 0xffd7ff6e};
        float[] positions = {0f, 1f};
        // Both paints share this gradient, which spans x 0 to 800 px whatever the view width;
        // CLAMP holds the end colour beyond that.
        LinearGradient linearGradient = new LinearGradient(
                0f,//起始点x坐标
                0f,//起始点y坐标
                800f,//结束点x坐标
                0f,//结束点y坐标
                colors,//颜色列表
                positions,//颜色位置列表
                Shader.TileMode.CLAMP//颜色渲染模式
        );
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setShader(linearGradient);
        strokePaint.setAntiAlias(true);
        // This is 2dp rounded to pixels: density 3 gives 6.5, which the int cast turns into 6.
        final float density_Lx2 = 2 * getContext().getResources().getDisplayMetrics().density + 0.5f;
        strokePaint.setStrokeWidth((int) density_Lx2);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setShader(linearGradient);
        fillPaint.setAntiAlias(true);
        // ripple corner radius dimension resource
        cornerRadiusX = getResources().getDimensionPixelSize(2131165863);
        cornerRadiusY = getResources().getDimensionPixelSize(2131165863);
    }

    public static final int ZERO = 0;
    private static final int RING_1 = 1;
    private static final int RING_2 = 2;
    private static final int RING_4 = 4;
    private static final int RING_FILL = 111;

    /**
     * Clears any leftover steps, then queues the fill pulse followed by rings 0 to 2; Advancer
     * calls this when the queue runs dry, so the ripple repeats.
     */
    public final void restartSequence() {
        if (stopped) return;
        stepQueue.clear();
        stepQueue.offer(new AnimationStep(300, 0, false));
        stepQueue.offer(new AnimationStep(300, 1, true));
        stepQueue.offer(new AnimationStep(300, 2, true));
        stepQueue.offer(new AnimationStep(800, 3, false));
        playNextStep();
    }

    public final void playNextStep() {
        if (stopped) return;
        final Advancer sequenceAdvancer = new Advancer(this);
        if (stopped) return;
        AnimationStep step = this.stepQueue.poll();
        // With nothing queued it returns without starting an animator, so no advance is scheduled
        // and the chain ends here.
        if (step == null) return;
        switch (step.type) {
            case 0:
                // The fill pulses from 0 to 1 and back to 0 over a fixed 300 ms; step.duration is
                // instead the pause RippleUpdateListener waits after the last frame before
                // advancing.
                ValueAnimator early = ValueAnimator.ofFloat(ZERO, 1f, ZERO);
                early.setDuration(300);
                early.addUpdateListener(new RippleUpdateListener(this, sequenceAdvancer, step.duration));
                early.start();
                break;
            case 1:
                animateRing(0, sequenceAdvancer, step.duration, step.reverse);
                break;
            case 2:
                animateRing(1, sequenceAdvancer, step.duration, step.reverse);
                break;
            case 3:
                animateRing(2, sequenceAdvancer, step.duration, step.reverse);
                break;
        }
    }

    /**
     * Animates the ring linearly for a fixed 400 ms, whatever the step duration;
     * RippleStepListener receives the ring index, the flag, the advancer and the duration.
     */
    public final void animateRing(final int ring,
                                  final Advancer sequenceAdvancer, final long duration, boolean includeDelay) {
        ValueAnimator animator = ValueAnimator.ofFloat(ZERO, 1f);
        animator.setDuration(400);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new RippleStepListener(this, ring, includeDelay, sequenceAdvancer, duration));
        animator.start();
        if (!includeDelay) return;

        // An AdvanceRunnable holding the advancer is posted duration ms after the ring starts
        // rather than after it ends; with 300 ms, that is 100 ms before the 400 ms animator
        // finishes.
        handler.postDelayed(new AdvanceRunnable(sequenceAdvancer, 13), duration);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 外环1
        final float progress1 = firstRingProgress;
        // Alpha falls as the ring grows: (1 - progress) * 255, so progress 0.5 draws at 127 and
        // progress 1 is fully transparent.
        if (progress1 > ZERO) {
            RectF ring1Rect = getRingRect(progress1, 1);
            strokePaint.setAlpha((int) ((1f - firstRingProgress) * 255f));
            Path ring1Path = firstRingPath;
            buildRingPath(ring1Rect, ring1Path);
            if (ring1Path != null && strokePaint != null)
                canvas.drawPath(ring1Path, strokePaint);
        }

        // 外环2
        float progress2 = secondRingProgress;
        if (progress2 > ZERO) {
            RectF ring2 = getRingRect(progress2, 2);
            strokePaint.setAlpha((int) ((1f - secondRingProgress) * 255f));
            Path ringPath2 = secondRingPath;
            buildRingPath(ring2, ringPath2);
            if (ringPath2 != null && strokePaint != null)
                canvas.drawPath(ringPath2, strokePaint);
        }

        // 外环3
        float progress3 = thirdRingProgress;
        if (progress3 > ZERO) {
            RectF ring3 = getRingRect(progress3, 3);
            strokePaint.setAlpha((int) ((1f - thirdRingProgress) * 255f));
            Path ringPath3 = thirdRingPath;
            buildRingPath(ring3, ringPath3);
            if (ringPath3 != null && strokePaint != null)
                canvas.drawPath(ringPath3, strokePaint);
        }

        // 外环4
        float progress4 = fourthRingProgress;
        // Ring 4 sets no alpha, so it is stroked with whatever alpha strokePaint last received.
        if (progress4 > ZERO) {
            RectF ring4 = getRingRect(progress4, 4);
            Path ringPath4 = fourthRingPath;
            buildRingPath(ring4, ringPath4);
            if (ringPath4 != null && strokePaint != null)
                canvas.drawPath(ringPath4, strokePaint);
        }

        // fill internal
        final RectF innerRect = getRingRect(fillProgress, RING_FILL);
        // The fill is drawn even at fillProgress 0, when it is fully inset, and it is drawn last,
        // so it sits over any ring it overlaps.
        Path broadcastCirclePath = fillPath;
        buildRingPath(innerRect, broadcastCirclePath);
        if (broadcastCirclePath != null && fillPaint != null)
            canvas.drawPath(broadcastCirclePath, fillPaint);
    }

    /**
     * Bounds and insets are set only here, so a draw before the first layout sees an empty rect
     * and zero insets.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        bounds.set(ZERO, ZERO, getWidth(), getHeight());
        insetX = (int) (8 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        insetY = (int) (8 * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * type picks the branch in playNextStep, duration is the step's delay value and reverse
     * becomes animateRing's includeDelay; note that the constructor takes duration before type.
     */
    public final class AnimationStep {
        public final int type;
        public final long duration;
        public final boolean reverse;

        public AnimationStep(long duration, int type, boolean reverse) {
            this.type = type;
            this.duration = duration;
            this.reverse = reverse;
        }
    }
}
