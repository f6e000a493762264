/*
 * Draws a run of text at its own size and optional typeface. getSize measures the run and, when
 * given font metrics, fills them so the line makes room for the size. draw paints the glyphs twice
 * at one baseline: a stroke in the outline colour, then the fill on top.
 */
package widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

/* Article text in its own size and font, drawn with an outline of the background colour around the fill. */
public final class OutlineSpan extends ReplacementSpan {
    private final int outlineColor;
    private final int textColor;
    private final float textSize;
    private final Typeface typeface;

    public OutlineSpan(int outlineColor, int textColor, float textSize, Typeface typeface) {
        this.outlineColor = outlineColor;
        this.textColor = textColor;
        this.textSize = textSize;
        this.typeface = typeface;
    }

    private void apply(Paint paint) {
        paint.setTextSize(textSize);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        apply(paint);
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        // Rounds up, so a run measuring 52.3 px reserves 53 px rather than 52.
        return (int) Math.ceil(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        apply(paint);
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is an eighth of the text size, 6 px at size 48. The stroke straddles
        // each glyph edge, so part of it shows outside the fill.
        paint.setStrokeWidth(textSize / 8f);
        paint.setColor(outlineColor);
        canvas.drawText(text, start, end, x, y, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
        paint.setStyle(style);
    }
}
