package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/*
 * The strip between an article page's two colour blocks: the upper colour above, the lower below.
 * Style 1 splits it by a slanted edge across the whole strip, style 2 by a straight edge at half
 * its height.
 */
public final class DividerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int topColor;
    private final int bottomColor;
    private final int style;

    public DividerView(Context context, int topColor, int bottomColor, int style) {
        super(context);
        this.topColor = topColor;
        this.bottomColor = bottomColor;
        this.style = style;
        setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(bottomColor);
        paint.setColor(topColor);
        if (style == 1) {
            android.graphics.Path path = new android.graphics.Path();
            path.moveTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(0, height);
            path.close();
            canvas.drawPath(path, paint);
        } else {
            canvas.drawRect(0, 0, width, height / 2f, paint);
        }
    }
}
