package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

/** The app's frame that plays a Lottie animation from the assets. */
public class LottieView extends FrameLayout {
    public final LottieAnimationView a;

    public LottieView(Context context) {
        this(context, null);
    }

    public LottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.a = new LottieAnimationView(context);
        addView(this.a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the animation of an asset file, such as "ad_full_loading.json". */
    public void setLottiePath(String path) {
        this.a.setAnimation(path);
    }
}
