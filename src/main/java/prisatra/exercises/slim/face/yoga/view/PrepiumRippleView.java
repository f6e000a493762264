/*
 * Draws rounded-rectangle ripples that grow from an 8dp inset out to the view edge, over a
 * gradient-filled rounded rectangle. start fills a queue with four steps, and runNextStep takes
 * one step at a time and starts its animator. RippleSequencer.advance runs the next step, or calls
 * start again when the queue is empty, so the sequence repeats until stop. stop clears the queue,
 * sets a flag that blocks all further steps and removes pending delayed advances. The progress
 * fields are the state onDraw reads to size and fade each layer.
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
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.concurrent.ConcurrentLinkedQueue;


import ripple.RippleProgressListener;

public class PrepiumRippleView extends View {
    public static final int INITIAL_VALUE=0;
    public final Path layer1Path = new Path();
    public final Path layer2Path = new Path();
    public final Path layer3Path = new Path();
    public final Path layer4Path = new Path();
    public final Path fillPath = new Path();
    public final RectF bounds = new RectF();
    public final RectF layer3Rect = new RectF();
    public final RectF layer1Rect = new RectF();
    public final RectF layer2Rect = new RectF();
    public final RectF layer4Rect = new RectF();
    public final RectF fillRect = new RectF();
    /**
     * Read by onDraw, where 0 hides a stroke layer. Nothing in this class writes them; the
     * animators' listeners receive this view.
     */
    public float progress1 = INITIAL_VALUE, progress2 = INITIAL_VALUE, progress3 = INITIAL_VALUE, progress4 = INITIAL_VALUE, fillProgress = INITIAL_VALUE;
    public float cornerRadiusX = 0, cornerRadiusY = 0;
    /**
     * Once set, start and runNextStep return at once, and nothing in this class clears it, so
     * stopping is final for this instance.
     */
    public boolean stopped = false;
    public int insetX, insetY;
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ConcurrentLinkedQueue<Step> pendingSteps = new ConcurrentLinkedQueue<>();
    /**
     * Used only to post and remove delayed advance calls; its callback handles no messages.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback());

    public PrepiumRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.insetX = this.insetY = 0;
        int[] colors = new int[]{
                0xB3000000, 0xFF000000,
        };
        float[] positions = new float[]{0, 1};
        // The gradient runs from about 70 percent black (0xB3 out of 0xFF) to opaque black over a
        // fixed 800 pixels, not the view's width, and clamps beyond that.
        LinearGradient gradient = new LinearGradient(0, 0, 800, 0, colors, positions, Shader.TileMode.CLAMP);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setShader(gradient);
        strokePaint.setAntiAlias(true);
        // 2dp rounded to whole pixels: at density 3, 6.5 becomes 6.
        strokePaint.setStrokeWidth((int) (2 * getContext().getResources().getDisplayMetrics
                ().density + 0.5f));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setShader(gradient);
        fillPaint.setAntiAlias(true);
        cornerRadiusX = getResources().getDimensionPixelSize(2131165863);
        cornerRadiusY = getResources().getDimensionPixelSize(2131165863);
    }

    // Returns the layer's rect, inset less the further its progress goes.
    public final RectF getRippleRect(float progress, int rippleNum) {
        // Layer 3 and any number not listed share layer3Rect, and 111 selects the fill rect. Each
        // layer owns its rect, so returned rects are not overwritten by the next call.
        RectF rippleRect = layer3Rect;
        switch (rippleNum) {
            case 1: {
                rippleRect = layer1Rect;
                rippleRect.set(bounds);
                break;
            }
            case 2: {
                rippleRect = layer2Rect;
                rippleRect.set(bounds);
                break;
            }
            case 3: {
                rippleRect.set(bounds);
                break;
            }
            case 4:
                rippleRect = layer4Rect;
                rippleRect.set(bounds);
                break;
            case 111:
                rippleRect = fillRect;
                rippleRect.set(bounds);
                break;
            default:
                rippleRect.set(bounds);
                break;
        }
        // The inset shrinks as progress grows. With insetX 24 and progress 0.25 the rect is inset
        // 18 on each side, and at progress 1 it fills the bounds.
        rippleRect.inset(insetX * (1 - progress), insetY * (1 - progress));
        return rippleRect;
    }

    /**
     * Animators that are already running are not cancelled here, only queued steps and delayed
     * advances.
     */
    public final void stop() {
        pendingSteps.clear();
        stopped = true;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Despite the parameter name, it serves every layer and the fill; resetting first keeps
     * earlier frames' shapes out of the path.
     */
    public final void buildRoundPath(RectF rippleRect, Path layer2Path) {
        float radiusY = cornerRadiusY;
        layer2Path.reset();
        layer2Path.addRoundRect(rippleRect, cornerRadiusX, radiusY, Path.Direction.CW);

    }

    /**
     * Queues one pulse step (type 0) and then ripple steps for layers 0, 1 and 2. The Step
     * constructor takes duration first, then type, then reverse.
     */
    public final void start() {
        if (stopped) {
            return;
        }
        pendingSteps.clear();
        pendingSteps.offer(new Step(300, 0, false));
        pendingSteps.offer(new Step(300, 1, true));
        pendingSteps.offer(new Step(300, 2, true));
        pendingSteps.offer(new Step(800, 3, false));
        runNextStep();
    }

    /**
     * Each call makes a new sequencer and polls one step; an empty queue or an unknown type starts
     * nothing.
     */
    public final void runNextStep() {
        if (stopped) {
            return;
        }
        PrepiumRippleView.RippleSequencer sequencer = new PrepiumRippleView.RippleSequencer(this);
        if (!stopped) {
            Step step = pendingSteps.poll();
            if (step != null) {
                switch (step.type) {
                    case 0: {
                        // The pulse always lasts 300 ms, going 0 to 1 to 0; the step's duration
                        // only goes to the listener.
                        ValueAnimator animator = ValueAnimator.ofFloat(0.f, 1.f, 0.f);
                        animator.setDuration(300);
                        animator.addUpdateListener(new PrepiumRippleViewUpdateListener(this,sequencer, step.duration));
                        animator.start();
                        break;
                    }
                    case 1: {
                        startRipple(0, sequencer, step.duration, step.reverse);
                        break;
                    }
                    case 2: {
                        startRipple(1, sequencer, step.duration, step.reverse);
                        break;
                    }
                    case 3: {
                        startRipple(2, sequencer, step.duration, step.reverse);
                        break;
                    }
                }
            }
        }
    }

    public final void startRipple(final int layer, PrepiumRippleView.RippleSequencer sequencer, long duration, boolean reverse) {
        final ValueAnimator animator = ValueAnimator.ofFloat(0.f, 1.f);
        // The ripple animates for a fixed 400 ms whatever the step's duration is.
        animator.setDuration(400);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new RippleProgressListener(this, layer, reverse, sequencer, duration));
        animator.start();
        if (reverse) {
            // For reverse steps the next step is timed here rather than by the animator. With
            // duration 300, the next step starts while this 400 ms ripple still runs, so ripples
            // overlap. Because this is posted on handler, stop cancels it.
            handler.postDelayed(sequencer::advance, duration);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress1 > 0) {
            RectF rippleRect = getRippleRect(progress1, 1);
            // Alpha fades from 255 toward 0 as progress goes to 1: at progress 0.5 it is 127.
            strokePaint.setAlpha((int) (255 * (1 - progress1)));
            buildRoundPath(rippleRect, layer1Path);
            if (layer1Path != null && strokePaint != null) {
                canvas.drawPath(layer1Path, strokePaint);
            }
        }
        if (progress2 > 0) {
            RectF rippleRect = getRippleRect(progress2, 2);

            strokePaint.setAlpha((int) (255 * (1 - progress2)));
            buildRoundPath(rippleRect, layer2Path);
            if (layer2Path != null && strokePaint != null) {
                canvas.drawPath(layer2Path, strokePaint);
            }
        }

        if (progress3 > 0) {
            RectF rippleRect = getRippleRect(progress3, 3);
            strokePaint.setAlpha((int) (255 * (1 - progress3)));
            buildRoundPath(rippleRect, layer3Path);
            if (layer3Path != null && strokePaint != null) {
                canvas.drawPath(layer3Path, strokePaint);
            }
        }

        // Layer 4 sets no alpha, so it draws with whatever alpha the stroke paint last had.
        if (progress4 > 0) {
            RectF rippleRect = getRippleRect(progress4, 4);
            buildRoundPath(rippleRect, layer4Path);
            if (layer4Path != null && strokePaint != null) {
                canvas.drawPath(layer4Path, strokePaint);
            }
        }

        // The fill is drawn on every frame; at fillProgress 0 it is inset by the full insetX and
        // insetY.
        RectF fillRect = getRippleRect(fillProgress, 111);
        buildRoundPath(fillRect, fillPath);
        if (fillPath != null && fillPaint != null) {
            canvas.drawPath(fillPath, fillPaint);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.bounds.set(0, 0, getWidth(), getHeight());
        // The insets are 8dp rounded to whole pixels: at density 2.75, 22.5 becomes 22.
        this.insetX = (int) (8 * getContext().getResources().getDisplayMetrics().density +
                0.5f);
        this.insetY = (int) (8 * getContext().getResources().getDisplayMetrics().density +
                0.5f);
    }

    public final class Step {
        public final int type;
        public final long duration;
        public final boolean reverse;
        public Step(long duration, int type, boolean reverse) {
            this.type = type;
            this.duration = duration;
            this.reverse = reverse;
        }
    }

    /**
     * Returning false leaves every message to the handler's default handling.
     */
    public static final class MessageCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message msg) {
            return false;
        }
    }

    // Runs the next queued step, or restarts the sequence once the queue is empty.
    public static final class RippleSequencer {
        public final PrepiumRippleView rippleView;
        public RippleSequencer(PrepiumRippleView rippleView) {
            this.rippleView = rippleView;
        }
        /**
         * Restarting when the queue is empty makes the sequence loop until stop sets the flag.
         */
        public final void advance() {
            if (rippleView.pendingSteps.isEmpty()) {
                rippleView.start();
            } else {
                rippleView.runNextStep();
            }
        }
    }
}
