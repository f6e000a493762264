/*
 * Draws a horizontal rounded-rectangle progress bar: a track in the background color, then a
 * left-to-right linear gradient fill cut off at the current fraction of the width. Progress is
 * counted in ticks of one twentieth of a unit, because both the maximum and the current setters
 * multiply by 20. In auto mode, start runs a Timer task every 50 ms that adds one tick and
 * requests a redraw from the timer thread, so one unit takes 20 × 50 ms = 1 s. The task stops
 * itself when progress equals the maximum, and stop halts it at any time.
 */
package com.google.android.ui;

import app.feedback2.ThemeAttrs;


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
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressLayout extends View implements Animatable {

    /**
     * Counted in ticks, each one twentieth of a unit passed to setCurrentProgress.
     */
    public volatile int progress = 0;//当前动画的进度
    public Timer timer;
    public boolean isAuto;//是否自动
    public boolean isRunning = false;
    public int mMaxProgress;
    /**
     * Both paints are static, so all instances share them and each constructor call replaces them.
     */
    public static Paint trackPaint;
    public static Paint progressPaint;

    public final int startColor;
    public final int endColor;
    private final int trackColor;
    public float roundRadius = 0.f;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setWillNotDraw(false);


        // Attributes are read by index from ThemeAttrs.attrs: 0 auto mode (default true),
        // 1 track color, 3 end color, 4 start color, 5 maximum in units (default 100, so 2000
        // ticks), 6 corner radius (default 30 px).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ThemeAttrs.attrs);

        isAuto = typedArray.getBoolean(0, true);
        mMaxProgress = typedArray.getInt(5, 100) * 20;
        startColor = typedArray.getColor(4, 0x11ffffff);
        endColor = typedArray.getColor(3, 0x11ffffff);

        int bgColor = typedArray.getColor(1, 0);
        trackColor = bgColor;
        roundRadius = typedArray.getDimension(6, 30);

        typedArray.recycle();

        trackPaint = new Paint();
        trackPaint.setColor(bgColor);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
    }

    public int width;
    public int height;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The paths use these spec sizes rather than the laid-out size, so measuring must happen
        // before drawing.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        canvas.drawARGB(0, 0, 0, 0);//设置背景颜色


        Path bgPath = roundedRectPath(width, height,roundRadius,roundRadius);
        trackPaint.setColor(trackColor);
        canvas.drawPath(bgPath,trackPaint);

        // The offscreen layer confines the DST_OUT pass to the progress fill, so the track drawn
        // underneath is not erased.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);//为了实现离屏绘制




        Path progressPath = roundedRectPath(width, height,roundRadius,roundRadius);

        // The gradient runs from 0 to the filled width in integer arithmetic: progress 500 of 2000
        // on a 400 px view ends at 100 px, and mirrors beyond that.
        Shader shader = new LinearGradient(0, 0, (progress * width / mMaxProgress), 0, startColor, endColor, Shader.TileMode.MIRROR);
        progressPaint.setShader(shader);
        canvas.drawPath(progressPath, progressPaint);

        progressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));//设置混合模式
        // Erases everything right of the filled width, leaving only the left fraction of the
        // rounded fill.
        canvas.drawRect(progress * width / mMaxProgress, 0, width, height, progressPaint);//再次画一个矩形

        // Resetting the mode keeps the next frame's fill from being erased.
        progressPaint.setXfermode(null);
        canvas.restoreToCount(count);//离屏绘画结束

    }


    @Override
    public final void start() {
        // Without auto mode, start does nothing. A cancelled Timer cannot schedule again, so a
        // fresh one is made each time. progress is not reset, so ticks resume from the current
        // value.
        if (isAuto) {
            isRunning = true;
            if (timer == null) {
                timer = new Timer();
            } else {
                timer.cancel();
                timer = new Timer();
            }
            timer.schedule(new ProgressTask(), 0, 50);
        }
    }

    public final class ProgressTask extends TimerTask {

        @Override
        public final void run() {
            if (isRunning) {
                // Reaching the maximum stops the timer; every other tick redraws and then advances
                // by one.
                if (progress >= mMaxProgress) {
                    // empty callback posted to the main thread
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    stop();
                } else {
                    // This runs on the Timer thread, so postInvalidate is used rather than
                    // invalidate.
                    postInvalidate();
                    synchronized (ProgressLayout.this) {
                        progress++;
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        }
    }

    @Override
    public final void stop() {
        // Clears the flag first so that later ticks skip their work, then cancels the timer and
        // redraws.
        isRunning = false;
        if (timer != null) {
            timer.cancel();
        }

        postInvalidate();
    }

    @Override
    public final boolean isRunning() {
        return isRunning;
    }

    public void setAutoProgress(boolean isAuto) {
        this.isAuto = isAuto;
    }

    public void setMaxProgress(int maxProgress) {
        // Scaled to ticks: setMaxProgress(100) gives 2000, which is 100 s at one tick per 50 ms.
        this.mMaxProgress = maxProgress * 20;
        postInvalidate();
    }

    public void setCurrentProgress(int progress) {
        // Scaled to ticks: 5 becomes 100 ticks, 5 % of the default 2000-tick maximum.
        synchronized (this) {
            this.progress = progress * 20;
        }
        postInvalidate();

    }


    /**
     * Builds a rounded rectangle from (0, 0) to (width, height). It clamps the radii between 0 and
     * half the side, then starts just below the top-right corner and runs counter-clockwise with
     * one quadratic curve per corner. Width 400, height 40 and radius 30 clamp ry to 20, leaving a
     * 340 px straight top and no straight sides.
     */
    public static Path roundedRectPath(float width, float height, float rx, float ry) {

        Path path = new Path();

        float left = 0;
        float top = 0;
        float right = width;
        float bottom = height;

        // All padding values are zero, so the bounds stay at the full width and height.
        float hPadding = left;
        float vPadding = top;

        float paddingLeft = left;
        float paddingRight = left;
        float paddingTop = top;
        float paddingBottom = top;

        right -= hPadding;
        bottom -= vPadding;

        left += paddingLeft;
        top += paddingTop;
        right -= paddingRight;
        bottom -= paddingBottom;

        float w = right - left;
        float h = bottom - top;
        rx = rx < 0 ? 0 : rx;
        ry = ry < 0 ? 0 : ry;
        rx = rx > w / 2 ? w / 2 : rx;
        ry = ry > h / 2 ? h / 2 : ry;
        float right1 = right;
        float bottom1 = bottom;
        float left1 = left;
        float w1;
        float h1;


        w1 = w - 2 * rx;
        h1 = h - 2 * ry;

        path.moveTo(right1, top + ry);
        path.rQuadTo(0, -ry, -rx, -ry);
        path.rLineTo(-w1, 0);
        path.rQuadTo(-rx, 0, -rx, ry);
        path.rLineTo(0, h1);
        path.rQuadTo(0, ry, rx, ry);
        path.rLineTo(w1, 0);
        path.rQuadTo(rx, 0, rx, -ry);
        path.rLineTo(0, -h1);
        path.close();


        return path;
    }


}
