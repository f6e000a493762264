/*
 * A cover view whose only difference is the order of its children: it overrides init so the image
 * sits above the gradient background. The constructor, image loading, radius handling and gradient
 * handling all come from the parent class.
 */
package prisatra.exercises.slim.face.yoga.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class GlideIconView extends GlideCoverView {
    public GlideIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    // The background view is added first, so the image lies above it.
    @Override
    public final void init(Context context)
    {
        backgroundView = new View(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        backgroundView.setLayoutParams(lp);
        this.addView(backgroundView);
        initImageView(context);
    }
}
