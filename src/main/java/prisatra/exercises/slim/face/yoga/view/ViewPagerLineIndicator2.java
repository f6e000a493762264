/*
 * Draws a page indicator as a row of rounded bars, one per page up to totalCount, with the bar at
 * currentPosition widened to selectedWidth. Sizes, gap, corner radius and colours are read from
 * styled attributes in the constructor, falling back to pixel defaults. onDraw lays the bars out
 * left to right and, in a right-to-left layout, mirrors each bar's x edges across the view width.
 */
package prisatra.exercises.slim.face.yoga.view;

import prisatra.exercises.slim.face.yoga.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerLineIndicator2 extends View {

    public int totalCount;

    public int currentPosition;
    public int selectedColor = 0x664BBCAD;
    public int unselectedColor = 0x4BBCAD;

    /**
     * These are pixel sizes; the constructor re-reads each one from attributes and keeps these
     * values as the defaults.
     */
    public int dotWidth = 6;

    public int selectedWidth = 20;

    public int cornerRadius = 6;

    public int dotGap = 4;

    /**
     * Set from the measured height on the first draw while it is zero; later size changes leave it
     * unchanged.
     */
    public int viewHeight = 0;

    public final RectF dotRect = new RectF();

    public final Paint paint;

    public ViewPagerLineIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute indices follow R.styleable.ViewPagerLineIndicator2; reordering that array
        // changes which value each read gets.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerLineIndicator2);
        if (typedArray != null) {
            selectedColor = typedArray.getColor(0, 0x664BBCAD);
            unselectedColor = typedArray.getColor(3, 0x4BBCAD);
            dotWidth = typedArray.getDimensionPixelOffset(1, 6);
            selectedWidth = typedArray.getDimensionPixelOffset(4, 20);
            cornerRadius = typedArray.getDimensionPixelOffset(2, 6);
            dotGap = typedArray.getDimensionPixelOffset(5, 4);
            // recycle hands the TypedArray back for reuse, so it must not be read after this.
            typedArray.recycle();
        }
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setDither(true);
    }



    /**
     * Does not invalidate, so the new count shows only at the next redraw, such as after
     * setCurrentPosition.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }




    private final static int ZERO = 0;


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewHeight == ZERO) viewHeight = getMeasuredHeight();
        // In both branches, bars up to the current one start at (dotWidth + dotGap) * i, and later
        // bars shift right by selectedWidth - dotWidth to make room for the wider current bar.
        // With 6, 4 and 20 and position 1, bar 0 spans 0-6, bar 1 spans 10-30 and bar 2 starts at
        // 14 + 20 = 34, keeping the 4 px gap.
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            for (int i = 0; i < totalCount; i++) {
                if (i == currentPosition) {
                    dotRect.left = (dotWidth + dotGap) * i;
                    dotRect.right = dotRect.left + (selectedWidth);
                    dotRect.top = ZERO;
                    dotRect.bottom = viewHeight;
                    paint.setColor(unselectedColor);
                } else if (i < currentPosition) {
                    dotRect.left = (dotWidth + dotGap) * i;
                    dotRect.right = dotRect.left + (dotWidth);
                    dotRect.top = ZERO;
                    dotRect.bottom = viewHeight;
                    paint.setColor(selectedColor);
                } else {
                    // Bar 0 reaches this branch only when currentPosition is negative; it then
                    // starts at 0 instead of at selectedWidth - dotWidth.
                    if (i == 0) {
                        dotRect.left = (0);
                    } else {
                        dotRect.left = ((selectedWidth) - dotWidth + (dotWidth + dotGap) * i);
                    }
                    dotRect.right = dotRect.left + dotWidth;
                    dotRect.top = ZERO;
                    dotRect.bottom = viewHeight;
                    paint.setColor(selectedColor);
                }


                // Both edges are mirrored across the view width, which places bar 0 at the right
                // end.
                dotRect.left = getWidth() - dotRect.left;
                dotRect.right = getWidth() - dotRect.right;
                canvas.drawRoundRect(dotRect, cornerRadius, cornerRadius, paint);
            }
        } else {
            for (int i = 0; i < totalCount; i++) {
                RectF rectF = new RectF();
                if (i == currentPosition) {
                    rectF.left = ((dotWidth + dotGap) * i);
                    rectF.right = rectF.left + (selectedWidth);
                    rectF.top = ZERO;
                    rectF.bottom = viewHeight;
                    paint.setColor(unselectedColor);
                } else if (i < currentPosition) {
                    rectF.left = ((dotWidth + dotGap) * i);
                    rectF.right = rectF.left + (dotWidth);
                    rectF.top = ZERO;
                    rectF.bottom = viewHeight;
                    paint.setColor(selectedColor);
                } else {
                    if (i == 0) {
                        rectF.left = ZERO;
                    } else {
                        rectF.left = ((selectedWidth) - dotWidth + (dotWidth + dotGap) * i);
                    }
                    rectF.right = rectF.left + dotWidth;
                    rectF.top = ZERO;
                    rectF.bottom = viewHeight;
                    paint.setColor(selectedColor);
                }

                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
            }
        }
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        invalidate();
    }
}
