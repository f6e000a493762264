package app.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.View;

import java.util.Locale;

/**
 * The highlight of a run of insight text. A run that wraps is highlighted piece by piece, and the
 * border of each piece says which of its ends is drawn closed: a closed end gets the padding and a
 * rounded corner, an open end meets the next piece. In a right-to-left locale the start is on the
 * right.
 */
public final class LocalizedSpan extends ReplacementSpan {

    public enum Border {
        TYPE_NONE,
        TYPE_START,
        TYPE_END,
        TYPE_BOTH
    }

    private final boolean rtl;
    private final int backgroundColor;
    private final int textColor;
    private final int padding;
    private final Border border;

    public LocalizedSpan(Locale locale, int backgroundColor, int textColor, int padding, Border border) {
        this.rtl = TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.padding = padding;
        this.border = border == null ? Border.TYPE_BOTH : border;
    }

    private boolean startClosed() {
        return border == Border.TYPE_START || border == Border.TYPE_BOTH;
    }

    private boolean endClosed() {
        return border == Border.TYPE_END || border == Border.TYPE_BOTH;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        int width = (int) Math.ceil(paint.measureText(text, start, end));
        return width + (startClosed() ? padding : 0) + (endClosed() ? padding : 0);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float textWidth = paint.measureText(text, start, end);
        float leftPad = (rtl ? endClosed() : startClosed()) ? padding : 0;
        float rightPad = (rtl ? startClosed() : endClosed()) ? padding : 0;
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        RectF rect = new RectF(x, top, x + leftPad + textWidth + rightPad, bottom);
        canvas.drawRect(rect.left + leftPad, rect.top, rect.right - rightPad, rect.bottom, paint);
        if (leftPad > 0) {
            canvas.drawRoundRect(new RectF(rect.left, rect.top, rect.left + 2 * leftPad, rect.bottom), leftPad, leftPad, paint);
        }
        if (rightPad > 0) {
            canvas.drawRoundRect(new RectF(rect.right - 2 * rightPad, rect.top, rect.right, rect.bottom), rightPad, rightPad, paint);
        }
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + leftPad, y, paint);
        paint.setColor(color);
    }
}
