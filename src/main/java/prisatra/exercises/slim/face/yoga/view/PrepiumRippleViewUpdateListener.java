/*
 * Animator listener for the fill of a PrepiumRippleView. On each frame it copies the animated
 * value into fillProgress and invalidates the view; when the animation finishes, it posts the
 * sequencer's advance on the view's handler after delay ms.
 */
package prisatra.exercises.slim.face.yoga.view;

import android.animation.ValueAnimator;

public final class PrepiumRippleViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final PrepiumRippleView owner;
    public final PrepiumRippleView.RippleSequencer advancer;
    public final long delay;

    public PrepiumRippleViewUpdateListener(PrepiumRippleView owner,
                                           PrepiumRippleView.RippleSequencer advancer, long delay) {
        this.owner = owner;
        this.advancer = advancer;
        this.delay = delay;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float val = (float) animator.getAnimatedValue();
        owner.fillProgress = val;
        owner.invalidate();
        // Only the final frame, at fraction 1, schedules the next step, so earlier frames just
        // redraw.
        if (animator.getAnimatedFraction() != 1f) {
            return;
        }
        if (owner.stopped) return;
        owner.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Checked again at run time, because stopped may have been set during the delay.
                if (PrepiumRippleViewUpdateListener.this.owner.stopped) {
                    return;
                }
                PrepiumRippleViewUpdateListener.this.advancer.advance();
            }
        }, delay);
    }
}
