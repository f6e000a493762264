/*
 * Animator listener that makes the given Lottie view INVISIBLE (4) when its animation ends, so the
 * view keeps its layout space; the start, repeat and cancel callbacks leave it unchanged.
 */
package ui.guide;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;

public final class HideOnAnimationEndListener implements Animator.AnimatorListener {
    public final LottieAnimationView animationView;

    public HideOnAnimationEndListener(LottieAnimationView view) {
        this.animationView = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.animationView.setVisibility(4);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
