// Stand-in for the myTarget SDK's (com.my.target:mytarget-sdk, not served) view visibility check: the percent of the
// view's area that is on screen, 0 when it is hidden or not laid out.
package com.my.target;

import android.graphics.Rect;
import android.view.View;

public final class k_2 {
    public static double a(View view) {
        int area = view.getWidth() * view.getHeight();
        Rect visible = new Rect();
        if (area == 0 || view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(visible)) {
            return 0.0d;
        }
        return visible.width() * visible.height() * 100.0d / area;
    }
}
