/*
 * Draws a rounded-rectangle button whose gradient fill grows from left to right as progress
 * advances. A Timer runs ProgressTask, which increments progress and requests a redraw until it
 * reaches maxProgress, then stops. Progress is counted in twentieths of the styled or set maximum.
 * setCurrentProgress either jumps forward or, when asked to go back, slows the timer so the fill
 * finishes later. The paints are static, so every constructor call replaces them for all
 * instances.
 */
package com.google.android.ui;

import app.feedback2.ThemeAttrs;

import listener.EventLogger;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 主要用于按钮,根容器通过位图透明来画出进度条
 */
public class BtnProgressLayout extends View implements Animatable {

    public boolean running = false;
    /**
     * Shared by all instances, so each one draws with the background color of the most recently
     * constructed view.
     */
    public static Paint progressPaint;
    public static Paint backgroundPaint;
    public int progress = 0;
    public int maxProgress;
    public boolean autoProgress;
    public int viewWidth;
    public int viewHeight;
    public float speed;
    public float cornerRadius = 0;
    public Timer timer;
    public final int startColor;
    public final int endColor;

    public BtnProgressLayout(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        speed = 1;
        setWillNotDraw(false);
        // The numeric indices refer to positions in the ThemeAttrs.attrs array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ThemeAttrs.attrs);
        autoProgress = typedArray.getBoolean(0, true);
        // Scaled by 20: a styled maximum of 100 gives 2000 steps, about 100 s at 50 ms per step.
        maxProgress = typedArray.getInt(5, 100) * 20;
        startColor = typedArray.getColor(4, 0x11FFFFFF);
        endColor = typedArray.getColor(3, 0x11FFFFFF);
        int color = typedArray.getColor(1, 0x00000000);
        cornerRadius = typedArray.getDimension(6, 30);
        typedArray.recycle();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(color);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
    }

    public void setProgressLayoutListener(@Nullable EventLogger onProgressListener) {

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the spec sizes rather than the measured dimensions.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        canvas.drawARGB(0, 0, 0, 0);
        // The background is drawn outside the saved layer, so the erase below leaves it intact.
        canvas.drawPath(createRoundRectPath(viewWidth, viewHeight, cornerRadius, cornerRadius), backgroundPaint);
        // The progress fill is drawn in its own layer so DST_OUT clears only that fill.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        Path path = createRoundRectPath(viewWidth, viewHeight, cornerRadius, cornerRadius);
        // Integer division, e.g. progress 500 of 2000 on a 400 px view gives 100 px. The gradient
        // spans the filled part and mirrors beyond it.
        int w = progress * viewWidth / maxProgress;
        Shader shader = new LinearGradient(0f,0f, w, 0f, startColor, endColor, Shader.TileMode.MIRROR);
        progressPaint.setShader(shader);
        canvas.drawPath(path, progressPaint);
        //擦除进度之外的部分
        progressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // Clears the fill from the progress edge to the right edge of the view.
        canvas.drawRect(progress * viewWidth / maxProgress, 0, viewWidth, viewHeight, progressPaint);
        progressPaint.setXfermode(null);
        canvas.restoreToCount(count);
    }

    /**
     * 绘制圆角矩形
     *
     * @param w       宽度 px
     * @param h       高度 px
     * @param radiusX X方向圆角半径 px
     * @param radiusY Y方向圆角半径 px
     * @return Path
     */
    public static Path createRoundRectPath(float w, float h, float radiusX, float radiusY) {
        final float padding = 0f;
        Path path = new Path();

        // Radii are clamped to between 0 and half the side, e.g. 30 on a 40 px height becomes 20,
        // giving fully round ends.
        if (radiusX < 0) {
            radiusX = 0;
        }

        if (radiusY < 0) {
            radiusY = 0;
        }

        if(radiusX > w/2f) {
            radiusX = w/2f;
        }
        if(radiusY > h/2f) {
            radiusY = h/2f;
        }

        // These are the lengths of the straight edges left between the corners.
        float widthMinusCorners = (w - (padding * 2)) - (2 * radiusX);
        float heightMinusCorners = (h - (padding * 2)) - (2 * radiusY);

        // Top right side + rounded corner
        path.moveTo(w, padding + radiusY);
        path.rQuadTo(0, -radiusY, -radiusX, -radiusY);

        // Top side + rounded corner
        path.rLineTo(-widthMinusCorners, 0);
        path.rQuadTo(-radiusX, 0, -radiusX, radiusY);

        // Left side + rounded corner
        path.rLineTo(0, heightMinusCorners);
        path.rQuadTo(0, radiusY, radiusX, radiusY);

        // Bottom side + rounded corner
        path.rLineTo(widthMinusCorners, 0);
        path.rQuadTo(radiusX, 0, radiusX, -radiusY);

        // Bottom right side + rounded corner,close
        path.rLineTo(0, -heightMinusCorners);
        // Closing draws the right edge back to the starting point.
        path.close();
        return path;
    }

    public final class ProgressTask extends TimerTask {

        @Override
        public final void run() {

            // Runs on the Timer thread and advances only while running is true.
            if (running) {
                if(progress == maxProgress) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    stop();
                }else {
                    // The redraw is requested from the Timer thread, which is not the UI thread.
                    postInvalidate();
                    progress++;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        }
    }

    public void setCurrentProgress(int currentProgress) {

        // Converted to the same twentieths as maxProgress.
        currentProgress = currentProgress * 20;
        if(currentProgress < progress && currentProgress >= 0) {
            if (maxProgress > progress) {
                // Going backwards keeps the fill where it is and stretches the remaining steps:
                // with max 2000, progress 1000 and a request for 25 (500), the ratio is 1000/1500
                // and the period becomes 75 ms.
                float ratio = (maxProgress - progress)*1f / (maxProgress -currentProgress);
                setSpeed(ratio);
            }
        }else {
            // Moving forward, or any request at or above the current progress, jumps directly and
            // restores normal speed.
            progress = currentProgress;
            setSpeed(1f);
        }
        postInvalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress * 20;
        postInvalidate();
    }

    public void setAutoProgress(boolean autoProgress) {
        this.autoProgress = autoProgress;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        // Restarting while running makes the new period take effect at once.
        if (running)
            start();
    }

    @Override
    public final void start() {
        // With autoProgress off, start does nothing and progress changes only through
        // setCurrentProgress.
        if (!autoProgress) return;
        running = true;
        if (timer == null) {
            timer = new Timer();
        } else {
            // A cancelled Timer cannot be scheduled again, so a fresh one replaces it.
            timer.cancel();
            timer = new Timer();
        }
        Log.e("BtnProgressLayout", this.speed + "--schedule "+ (long)(50 / speed) +"|max="+this.maxProgress + "|current="+this.progress);
        // The period is 50 / speed ms, truncated, and the first step runs immediately.
        timer.schedule(new ProgressTask(), 0, (long)(50 / speed));
    }

    @Override
    public final void stop() {
        // Progress is kept, so a later start resumes from the same point.
        running = false;
        if (timer != null) {
            timer.cancel();
        }
        postInvalidate();
    }

    @Override
    public final boolean isRunning() {
        return running;
    }
}
