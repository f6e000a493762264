package ripple;

import android.animation.ValueAnimator;

import prisatra.exercises.slim.face.yoga.view.PrepiumRippleView;

/**
 * Grows one ripple of the view with the animator. A step that is not reversed hands on to the
 * sequencer the given delay after its last frame, unless the view has been stopped.
 */
public final class RippleProgressListener implements ValueAnimator.AnimatorUpdateListener {
    private final PrepiumRippleView owner;
    private final int layer;
    private final boolean reverse;
    private final PrepiumRippleView.RippleSequencer sequencer;
    private final long delay;

    public RippleProgressListener(PrepiumRippleView owner, int layer, boolean reverse,
                                  PrepiumRippleView.RippleSequencer sequencer, long delay) {
        this.owner = owner;
        this.layer = layer;
        this.reverse = reverse;
        this.sequencer = sequencer;
        this.delay = delay;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        if (layer == 0) {
            owner.progress1 = value;
        } else if (layer == 1) {
            owner.progress2 = value;
        } else {
            owner.progress3 = value;
        }
        owner.invalidate();
        if (animator.getAnimatedFraction() != 1f || reverse || owner.stopped) {
            return;
        }
        owner.handler.postDelayed(() -> {
            if (!owner.stopped) {
                sequencer.advance();
            }
        }, delay);
    }
}
