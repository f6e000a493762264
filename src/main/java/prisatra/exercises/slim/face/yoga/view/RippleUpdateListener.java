/*
 * Drives fillProgress of a PrepiumRippleView2 from the step-0 animator and redraws the view on
 * every frame. After the last frame it waits delay ms on the view's handler, then calls
 * Advancer.advance to move the sequence on.
 */
package prisatra.exercises.slim.face.yoga.view;

import android.animation.ValueAnimator;

public final class RippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final PrepiumRippleView2 owner;
    public final Advancer advancer;
    public final long delay;

    public RippleUpdateListener(PrepiumRippleView2 owner,
                                Advancer advancer, long delay) {
        this.owner = owner;
        this.advancer = advancer;
        this.delay = delay;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float val = (float) animator.getAnimatedValue();
        owner.fillProgress = val;
        owner.invalidate();
        // The animated fraction is 1 only at the end of the animation, so earlier frames return
        // after the redraw.
        if (animator.getAnimatedFraction() != 1f) {
            return;
        }
        if (owner.stopped) {
            return;
        }
        owner.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Rechecked because the view may have stopped during the wait.
                if (RippleUpdateListener.this.owner.stopped) {
                    return;
                }
                RippleUpdateListener.this.advancer.advance();
            }
        }, delay);
    }
}
