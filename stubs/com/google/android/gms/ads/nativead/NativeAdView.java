// Stand-in for the Google Mobile Ads SDK's nativead.NativeAdView (play-services-ads 20+; the served 19.0.1 lacks it):
// the frame that holds a native ad's views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
    private View iconView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getIconView() {
        return iconView;
    }
}
