/*
 * Per-frame animator listener that passes an i8_2, a View and the running animator to b1_2.b. The
 * callee can read the current animated value from the animator.
 */
package app.dispatch3;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.b1_2;
import com.inmobi.media.i8_2;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final i8_2 adView;
    public final View view;

    public AnimationUpdateListener(i8_2 adView, View view) {
        this.adView = adView;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        b1_2.b(this.adView, this.view, valueAnimator);
    }
}
