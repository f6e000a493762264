// Stand-in for RoundKornerLayout's RoundKornerFrameLayout (com.jcminarro:RoundKornerLayout), which the registry doesn't
// serve: a FrameLayout that clips its children to its background's outline (rounded when the background is).
package com.jcminarro.roundkornerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundKornerFrameLayout extends FrameLayout {
    public RoundKornerFrameLayout(Context context) {
        this(context, null);
    }

    public RoundKornerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundKornerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipToOutline(true);
    }
}
