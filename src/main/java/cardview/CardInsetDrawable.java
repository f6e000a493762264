/*
 * An InsetDrawable that reports no padding and a minimum size of -1, so wrapping a card's drawable
 * in insets never adds padding or a minimum size to the view.
 */
package cardview;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class CardInsetDrawable extends InsetDrawable {

    public CardInsetDrawable(Drawable drawable, int left, int top, int right, int bottom) {
        super(drawable, left, top, right, bottom);
    }

    @Override
    public final boolean getPadding(Rect rect) {
        return false;
    }

    @Override
    public final int getMinimumWidth() {
        return -1;
    }

    @Override
    public final int getMinimumHeight() {
        return -1;
    }
}
