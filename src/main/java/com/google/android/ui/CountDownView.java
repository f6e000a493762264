/*
 * Draws a square countdown dial: a background ring, a progress arc in a solid color or a sweep
 * gradient, optional start and end dots, and centered text with an optional unit mark.
 * startCountdown replaces any running CountDownState with a new one that ticks every 20 ms toward
 * an end time, and gives it a CountdownCallback that points back at this view. The arc angle is
 * passedMillis times degreesPerMs, so setSpeed must run before a countdown starts or a frame is
 * drawn. onDraw recomputes the angle after each frame. passedMillis survives recreation through
 * the saved-state Bundle.
 */
package com.google.android.ui;

import app.font.FontLoader;

import app.exercise3.CountDownState;
import app.exercise3.CountDownHandler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class CountDownView extends View {

    /**
     * Stored by setOnCountdownEndListener; the countdown's handler calls it when the time is up.
     */
    public CountdownEndListener endListener;

    /**
     * Message code for the first tick; the literal 1 removed in startCountdown and pauseTimer is
     * this same code.
     */
    private static final int PROGRESS_GROW = 1;


    /**
     * State of the current countdown, replaced by every startCountdown; its monitor guards changes
     * to running and to the pending messages.
     */
    public CountDownState timer;
    /**
     * Read only when useGradient is non-zero, and then it must be set, because onDraw calls
     * setLocalMatrix on it without a null check.
     */
    public SweepGradient gradient;
    /**
     * Whole countdown length in seconds, set by setSpeed; it sets the start delay and is used to
     * rebuild the text on restore.
     */
    public int durationSeconds;
    /**
     * Elapsed milliseconds that drive the arc; this class assigns it only on restore, and it is
     * the one value written to saved state.
     */
    public long passedMillis;
    /**
     * Side of the square view in pixels; on a 1080 px wide display the default is 1080 / 3.5 =
     * 308.57, truncated to 308. setWidth overrides it, and onMeasure always reports it.
     */
    public int size = (int) (getResources().getDisplayMetrics().widthPixels / 3.5f);
    public Paint paint = null;
    /**
     * 1 selects the first drawing branch in onDraw; 0 and every other value select the second.
     */
    public int progressDirection;
    public String text = "";
    /**
     * Arc degrees per elapsed millisecond, set by setSpeed; setSpeed(30) gives 360 / 29999 ≈
     * 0.012.
     */
    public float degreesPerMs;
    /**
     * Usually zero or negative: minus passedMillis times degreesPerMs, or exactly -360 once the
     * text is "0".
     */
    public float sweepAngle;
    public int color = getResources().getColor(R.color.timer_arc_color);
    public int bgColor = getResources().getColor(R.color.timer_arc_bg);
    public float progressLineWidth;
    public float textSize;
    public int textColor = getResources().getColor(R.color.score_card_card_title);
    public boolean showText = true;
    public boolean showUnit = false;
    public boolean showDot = true;
    public Typeface textTypeface;
    /**
     * Five density-independent pixels that pull the dots inward from the edge; 10 px at density 2.
     */
    public final float dotInset;
    /**
     * Four density-independent pixels that set the arc inset (times 1.2) and the end-dot radius; 8
     * px at density 2.
     */
    public final float strokeInset;
    /**
     * Both matrices are reused by every gradient frame rather than allocated in onDraw.
     */
    public final Matrix translateMatrix;
    public final Matrix rotateMatrix;
    public float computedTextSize;
    public int useGradient;
    /**
     * Constant true, so the guard in updateSweepAngle never returns early.
     */
    public final boolean ready = true;
    /**
     * Non-zero makes onDraw load a typeface through FontLoader and draw the text in it with fake
     * bold.
     */
    public int fontId;
    public final float density;

    /**
     * Computes the density-scaled insets once; progressDirection starts at 0, so the second
     * drawing branch is the default.
     */
    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressDirection = 0;

        density = context.getResources().getDisplayMetrics().density;
        this.dotInset = 5.0f * density;
        this.strokeInset = 4.0f * density;

        paint = new Paint();
        translateMatrix = new Matrix();
        rotateMatrix = new Matrix();
        paint.setAntiAlias(true);
    }

    /**
     * Cancels any running countdown and starts a new one that has already
     * progressed by the given number of seconds.
     *
     * @param progress seconds already elapsed
     */
    public final void startCountdown(int progress) {
        // Stops the previous countdown under its own lock by clearing running and removing pending
        // tick messages, so its handler no longer advances, then drops the reference.
        CountDownState timer = this.timer;
        if (timer != null) {
            synchronized (timer) {
                final Handler h = timer.handler;
                if (h != null) {
                    timer.running = false;
                    h.removeMessages(1);
                }

            }
            this.timer = null;
        }

        // Remaining time after skipping progress seconds, one millisecond short of whole seconds;
        // durationSeconds 30 and progress 10 give 30000 - 10000 - 1 = 19999 ms.
        final long millisInFuture = durationSeconds * 1000 - progress * 1000 - 1;
        final long countDownInterval = 20;

        timer = new CountDownState();

        timer.running = false;

        // The handler wraps the new state and is stored on it, so a later startCountdown or
        // pauseTimer can remove its messages.
        final CountDownHandler handler = new CountDownHandler(timer);
        timer.handler = handler;

        timer.interval = countDownInterval;

        // Published before the first tick is sent, so pauseTimer and a later restart can reach
        // this state.
        this.timer = timer;

        timer.listener = new CountdownCallback(CountDownView.this);

        // The end time uses the monotonic elapsedRealtime clock, and the first tick is posted
        // inside the same lock that guards the running flag.
        synchronized (timer) {
            timer.endTime = SystemClock.elapsedRealtime() + millisInFuture;
            timer.running = false;
            handler.sendMessage(handler.obtainMessage(PROGRESS_GROW));
        }

        // Uses whatever passedMillis already holds; this method does not reset it.
        updateSweepAngle();
    }

    //stop counting down
    public final void pauseTimer() {
        // Acts only when a state with a handler exists, at least one 20 ms interval remains, and
        // running is false; it then removes pending ticks and sets running to true. A second call
        // finds running true and does nothing, and with 15 ms left nothing changes.
        CountDownState timer = this.timer;
        if (timer != null) {
            synchronized (timer) {
                final Handler h = timer.handler;
                if (h != null) {
                    if (timer.remaining >= timer.interval) {
                        if (!timer.running) {
                            h.removeMessages(1);
                            timer.running = true;
                        }
                    }
                }
            }
        }
    }

    public void setOnCountdownEndListener(CountdownEndListener endListener) {
        this.endListener = endListener;
    }

    public void setCountChangeListener(CountChangeListener countChangeListener) {

    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setProgressDirection(int progressDirection) {
        this.progressDirection = progressDirection;
    }

    public interface CountChangeListener {
    }

    public void setProgressLineWidth(float w) {
        this.progressLineWidth = w;
    }

    public void setShowText(boolean show) {
        this.showText = show;
    }

    public void setShowProgressDot(boolean show) {
        this.showDot = show;
    }

    public void setTextTypeface(Typeface typeface) {
        this.textTypeface = typeface;
    }

    public void setFontId(int fontId) {
        this.fontId = fontId;
    }

    public void setShowUnit(boolean show) {
        this.showUnit = show;
    }

    public void setWidth(int w) {
        this.size = w;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * The divisor is one millisecond short, matching the start delay, so a full turn comes at
     * durationSeconds * 1000 - 1 ms; setSpeed(60) gives 360 / 59999 ≈ 0.006 degrees per ms.
     */
    public void setSpeed(int speed) {
        this.durationSeconds = speed;
        degreesPerMs = (360f / (this.durationSeconds * 1000 - 1));
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * 更新扇形角度
     */
    public final void updateSweepAngle() {
        // text must not be null here; it starts as "".
        if (!ready) {
            return;
        }
        // A "0" label forces the full ring whatever passedMillis holds; otherwise passedMillis
        // 15000 at 0.006 degrees per ms gives -90.
        if (text.equals("0")) {
            sweepAngle = -360f;
        } else {
            sweepAngle = -passedMillis * degreesPerMs;
        }
    }

    /**
     * 绘制控件画扇形
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //draw background arc ring
        if (this.progressDirection == 1) {
            // A zero width falls back to 2 dp and is written back, so later frames keep it.
            if (progressLineWidth == 0) {
                progressLineWidth = 2 * density;
            }

            paint.setStrokeWidth(this.progressLineWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(bgColor);

            final float offset = 1.2f;

            // The arc box is inset by 1.2 times strokeInset on every side to leave room for the
            // stroke; size 300 with an 8 px inset gives 9.6 to 290.4.
            RectF rectF = new RectF(strokeInset * offset, strokeInset * offset, size - strokeInset * offset, size - strokeInset * offset);
            //draw circle bg
            canvas.drawArc(rectF, this.sweepAngle - 90, showDot ? (-this.sweepAngle - 356) : -this.sweepAngle - 360, false, paint);

            //draw dot
            paint.setStyle(Paint.Style.FILL);
            // Dot positions measure the angle clockwise from twelve o'clock: x = centre + r sin θ
            // and y = centre − r cos θ, with r = size / 2 − dotInset and size / 2 in integer
            // division. This dot sits 4 degrees right of the top.
            float x = (float) ((size / 2) + (size / 2 - dotInset) * Math.sin((double) 4 * Math.PI / 180));
            float y = (float) ((size / 2) - (size / 2 - dotInset) * Math.cos((double) 4 * Math.PI / 180));
            canvas.drawCircle(x, y, 1 * density, paint);

            paint.setStyle(Paint.Style.STROKE);
            // SweepGradient starts at three o'clock; rotating 270 degrees about the origin and
            // then translating to the centre moves its seam to twelve o'clock, where the arcs
            // begin.
            if (useGradient != 0) {
                translateMatrix.setTranslate(size / 2, size / 2);

                rotateMatrix.setRotate(270, 0, 0);

                translateMatrix.setConcat(translateMatrix, rotateMatrix);

                gradient.setLocalMatrix(translateMatrix);

                paint.setShader(gradient);
            } else {
                paint.setColor(color);
            }

            // With the dot shown, the arc starts 4 degrees left of the top and runs one degree
            // less, leaving a gap beside the start dot.
            canvas.drawArc(rectF, showDot ? 270 - 4 : 270, showDot ? this.sweepAngle + 1 : this.sweepAngle, false, paint);

            // Clearing the shader lets dots and text draw in a plain color; in gradient mode the
            // paint still holds bgColor, so the dots take that color.
            paint.setShader(null);

            if (showDot) {
                //draw dot
                paint.setStyle(Paint.Style.FILL);
                float x1 = (float) ((size / 2) + (size / 2 - dotInset) * Math.sin((double) 356 * Math.PI / 180));
                float y1 = (float) ((size / 2) - (size / 2 - dotInset) * Math.cos((double) 356 * Math.PI / 180));
                canvas.drawCircle(x1, y1, 1 * density, paint);

                //draw end dot
                paint.setStrokeWidth(0);
                // The end dot follows the tip of the progress arc with radius strokeInset;
                // sweepAngle -90 gives sin = -1 and cos = 0, which puts it at nine o'clock.
                float x2 = (float) ((size / 2) + (size / 2 - dotInset) * Math.sin((double) this.sweepAngle * Math.PI / 180));
                float y2 = (float) ((size / 2) - (size / 2 - dotInset) * Math.cos((double) this.sweepAngle * Math.PI / 180));
                canvas.drawCircle(x2, y2, this.strokeInset * 1, paint);
            }
            if (showText) {
                paint.setStrokeWidth(0);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(textColor);
                if (this.textTypeface != null) {
                    paint.setTypeface(this.textTypeface);
                }
                // With no textSize set, labels of under three trimmed characters use half the view
                // and longer ones two fifths: size 300 gives 150 for "15" and 120 for "120". A set
                // textSize of 60 gives 60 or 40.
                if (this.textSize == 0) {
                    if (text.trim().length() < 3) {
                        computedTextSize = size / 2f;
                    } else {
                        computedTextSize = size / 5f * 2;
                    }
                } else {
                    if (text.trim().length() < 3) {
                        computedTextSize = this.textSize;
                    } else {
                        computedTextSize = this.textSize / 3f * 2;
                    }
                }

                paint.setTextSize(computedTextSize);
                paint.setTextAlign(Paint.Align.CENTER);
                // Width is measured before the fontId typeface is applied, so the unit mark is
                // placed using the earlier typeface's width. The loaded typeface stays on the
                // paint for later frames unless textTypeface replaces it.
                float textWidth = paint.measureText(text);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                if (fontId != 0) {
                    Typeface numberTypeface = FontLoader.loadTypeface(fontId, getContext());
                    paint.setTypeface(numberTypeface);
                    paint.setFakeBoldText(true);
                }
                // Subtracting half of top plus bottom centres the glyph box vertically; top -80
                // and bottom 20 put the baseline 30 px below the centre.
                canvas.drawText(text, size / 2f, size / 2f - (fontMetrics.bottom + fontMetrics.top) / 2f, paint);
                if (showUnit) {
                    // The unit mark is drawn at 70 % of the text size at the right edge of the
                    // text, with its baseline on the centre line; the next frame resets the size
                    // before measuring.
                    paint.setTextSize(paint.getTextSize() * 0.7f);
                    canvas.drawText("\"", (size / 2f) + (textWidth / 2), size / 2f, paint);
                }
            }
            // Because the angle is recomputed after drawing, the current passedMillis shows on the
            // next invalidate.
            updateSweepAngle();

        } else {
            if (progressLineWidth == 0) {
                progressLineWidth = 2 * density;
            }

            paint.setStrokeWidth(this.progressLineWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(bgColor);

            final float offset = 1.2f;

            // The background arc starts 4 degrees right of the top, at -86, and sweeps 352 degrees
            // when the dot is shown, leaving an 8 degree gap at the top; otherwise it is a full
            // ring.
            RectF rectF = new RectF(strokeInset * offset, strokeInset * offset, size - strokeInset * offset, size - strokeInset * offset);

            //draw circle bg
            canvas.drawArc(rectF, -86, showDot ? 352 : 360, false, paint);

            //draw dot
            paint.setStyle(Paint.Style.FILL);
            float x = (float) ((size / 2) + (size / 2 - dotInset) * Math.sin((double) -4 * Math.PI / 180));
            float y = (float) ((size / 2) - (size / 2 - dotInset) * Math.cos((double) -4 * Math.PI / 180));
            canvas.drawCircle(x, y, 1 * density, paint);

            paint.setStyle(Paint.Style.STROKE);
            if (useGradient != 0) {
                translateMatrix.setTranslate(size / 2, size / 2);

                rotateMatrix.setRotate(270, 0, 0);

                translateMatrix.setConcat(translateMatrix, rotateMatrix);

                gradient.setLocalMatrix(translateMatrix);

                paint.setShader(gradient);
            } else {
                paint.setColor(color);
            }

            // Here -sweepAngle is positive, so the arc runs clockwise from 274; with sweepAngle
            // -90 and the dot shown it sweeps 81 degrees.
            canvas.drawArc(rectF, showDot ? 270 + 4 : 270, showDot ? -this.sweepAngle - 9 : -this.sweepAngle, false, paint);

            paint.setShader(null);

            if (showDot) {
                //draw dot
                paint.setStyle(Paint.Style.FILL);
                // 364 degrees equals 4, so this dot sits 4 degrees right of the top.
                float x1 = (float) ((size / 2) + (size / 2 - dotInset) * Math.sin((double) 364 * Math.PI / 180));
                float y1 = (float) ((size / 2) - (size / 2 - dotInset) * Math.cos((double) 364 * Math.PI / 180));
                canvas.drawCircle(x1, y1, 1 * density, paint);

                //draw end dot
                paint.setStrokeWidth(0);
                // With sweepAngle -90 the angle is 446, the same as 86 degrees, just above three
                // o'clock.
                float x2 = (float) ((size / 2) + (size / 2 - dotInset) * Math.sin((double) (356 - this.sweepAngle) * Math.PI / 180));
                float y2 = (float) ((size / 2) - (size / 2 - dotInset) * Math.cos((double) (356 - this.sweepAngle) * Math.PI / 180));
                canvas.drawCircle(x2, y2, this.strokeInset * 1, paint);
            }
            if (showText) {
                paint.setStrokeWidth(0);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(textColor);
                if (this.textTypeface != null) {
                    paint.setTypeface(this.textTypeface);
                }
                if (this.textSize == 0) {
                    if (text.trim().length() < 3) {
                        computedTextSize = size / 2f;
                    } else {
                        computedTextSize = size / 5f * 2;
                    }
                } else {
                    if (text.trim().length() < 3) {
                        computedTextSize = this.textSize;
                    } else {
                        computedTextSize = this.textSize / 3f * 2;
                    }
                }

                paint.setTextSize(computedTextSize);
                paint.setTextAlign(Paint.Align.CENTER);
                float textWidth = paint.measureText(text);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                if (fontId != 0) {
                    Typeface numberTypeface = FontLoader.loadTypeface(fontId, getContext());
                    paint.setTypeface(numberTypeface);
                    paint.setFakeBoldText(true);
                }
                canvas.drawText(text, size / 2f, size / 2f - (fontMetrics.bottom + fontMetrics.top) / 2f, paint);
                if (showUnit) {
                    paint.setTextSize(paint.getTextSize() * 0.7f);
                    canvas.drawText("\"", (size / 2f) + (textWidth / 2), size / 2f, paint);
                }
            }
            updateSweepAngle();
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored; the view is always size by size.
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {// 重写onRestoreInstanceState。内存回收时会调用
        // Expects the Bundle written by onSaveInstanceState. The label is rebuilt from
        // durationSeconds, so setSpeed must run first: 30 s with 12500 ms passed leaves 17500 ms,
        // giving 17 + 1 = "18", and exactly 12000 ms gives "19".
        Bundle bundle = (Bundle) state;
        Parcelable superState = bundle.getParcelable("super");
        long pass = bundle.getLong("passed_millisecond");
        passedMillis = pass;
        pass = (this.durationSeconds * 1000 - pass);
        pass = pass / 1000 + 1;
        text = String.valueOf(pass);
        updateSweepAngle();
        invalidate();
        super.onRestoreInstanceState(superState);
    }

    @Override
    public final Parcelable onSaveInstanceState() {// 重写onSaveInstanceState。在内存回收前会调用这个方法
        // Only passedMillis is saved alongside the superclass state; the running CountDownState is
        // not.
        Bundle bundle = new Bundle();
        bundle.putParcelable("super", super.onSaveInstanceState());
        bundle.putLong("passed_millisecond", this.passedMillis);
        return bundle;
    }

    public interface CountdownEndListener {
        void onEnd();
    }
}
