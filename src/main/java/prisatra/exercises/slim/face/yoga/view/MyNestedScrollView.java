/*
 * A NestedScrollView that, on every resize, walks up the parents of the focused view. If that walk
 * does not reach this view, it clears that view's focus before resizing as usual. Any exception,
 * including one from the parent's resize, is printed instead of thrown.
 */
package prisatra.exercises.slim.face.yoga.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Clears focus held by a view that is not inside this scroll view before resizing.
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        try {
            View focusedChild = this.findFocus();
            if (focusedChild != null) {
                ViewParent parent = (ViewParent) focusedChild.getParent();
                // The walk stops at this view, at a null parent, or at the first parent that is
                // not a View, such as the view root.
                while (parent != null && parent instanceof View && parent != this) {
                    parent = (ViewParent) ((View) parent).getParent();
                }
                if (parent != this) {
                    focusedChild.clearFocus();
                }
            }
            super.onSizeChanged(w, h, oldw, oldh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
