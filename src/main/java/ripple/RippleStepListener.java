package ripple;

import android.animation.ValueAnimator;

import prisatra.exercises.slim.face.yoga.view.Advancer;
import prisatra.exercises.slim.face.yoga.view.PrepiumRippleView2;

/**
 * Grows one ring of the view with the animator. A step without its own delay hands on to the
 * advancer the given delay after its last frame, unless the view has been stopped.
 */
public final class RippleStepListener implements ValueAnimator.AnimatorUpdateListener {
    private final PrepiumRippleView2 owner;
    private final int ring;
    private final boolean includeDelay;
    private final Advancer advancer;
    private final long delay;

    public RippleStepListener(PrepiumRippleView2 owner, int ring, boolean includeDelay,
                              Advancer advancer, long delay) {
        this.owner = owner;
        this.ring = ring;
        this.includeDelay = includeDelay;
        this.advancer = advancer;
        this.delay = delay;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        if (ring == 0) {
            owner.firstRingProgress = value;
        } else if (ring == 1) {
            owner.secondRingProgress = value;
        } else {
            owner.thirdRingProgress = value;
        }
        owner.invalidate();
        if (animator.getAnimatedFraction() != 1f || includeDelay || owner.stopped) {
            return;
        }
        owner.handler.postDelayed(() -> {
            if (!owner.stopped) {
                advancer.advance();
            }
        }, delay);
    }
}
