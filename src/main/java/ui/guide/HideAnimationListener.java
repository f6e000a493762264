/*
 * Animation listener that, when the animation ends, hides the activity's intro view with GONE (8)
 * and posts message 5 to the activity's handler after a 300 ms delay; start and repeat callbacks
 * are ignored.
 */
package ui.guide;

import android.view.animation.Animation;

import com.google.android.insight.ui.detail.DetailIntroActivity;

public final class HideAnimationListener implements Animation.AnimationListener {
    public final DetailIntroActivity activity;

    public HideAnimationListener(DetailIntroActivity detailIntroActivity) {
        this.activity = detailIntroActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        DetailIntroActivity detailIntroActivity = this.activity;
        detailIntroActivity.introView.setVisibility(8);
        detailIntroActivity.handler.sendEmptyMessageDelayed(5, 300);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
