package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The like button of a tip row, as the tips list layouts declare it.
 */
public class TipRenderer extends ImageView {
    public TipRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
