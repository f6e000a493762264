package app.rating2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final StarAnimationTask owner;

    public AnimatorEndListener(StarAnimationTask owner2) {
        this.owner = owner2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.owner.dialog.animator = null;
    }
}
