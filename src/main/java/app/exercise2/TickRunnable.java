/*
 * Each run performs one step and keeps no state of its own. For kind 0 the countdown lives in the
 * fragment, whose count-in time every run lowers by one, so each displayed number needs its own
 * instance.
 */
package app.exercise2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import androidx.core.view.animation.PathInterpolatorCompat;
import app.countdown.CountdownDialogs;

/**
 * One Runnable used for two jobs: kind 0 animates the countdown of a ChallengeFragment, and
 * any other kind cancels notification arg on a SystemForegroundService.
 */
public final class TickRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int arg;

    /**
     * The parameter order differs from the field order: the second parameter is arg and the third
     * is kind.
     */
    public TickRunnable(Object object, int i, int i2) {
        this.kind = i2;
        this.target = object;
        this.arg = i;
    }

    @Override
    public final void run() {
        int i = this.arg;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ChallengeFragment timedExerciseFragment = (ChallengeFragment) obj;
                // Kind 0 needs the fragment to be attached, because the activity supplies the
                // resources and hosts the dialog.
                timedExerciseFragment.getCountdownView().setText(String.valueOf(i));
                int i2 = timedExerciseFragment.getActivity().getResources().getDisplayMetrics().heightPixels / 4;
                TextView textView = timedExerciseFragment.getCountdownView();
                float textSize = textView.getTextSize();
                // The alpha fades in over 700 ms and out over 300 ms, while a 1000 ms vertical
                // move runs alongside.
                Animator duration = ObjectAnimator.ofFloat(textView, "alpha", new float[]{0.0f, 1.0f}).setDuration(700);
                Animator duration2 = ObjectAnimator.ofFloat(textView, "alpha", new float[]{1.0f, 0.0f}).setDuration(300);
                Interpolator createPathInterpolator = PathInterpolatorCompat.create(0.07f, 0.9f, 0.8f, 0.3f);
                // The text moves from a quarter of the screen height above toward textSize below.
                // With a height of 2000 px and a text size of 100 px, translationY goes from -450
                // to 100.
                Animator duration3 = ObjectAnimator.ofFloat(textView, "translationY", new float[]{(textSize / 2.0f) - ((float) i2), textSize}).setDuration(1000);
                duration3.setInterpolator(createPathInterpolator);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playSequentially(new Animator[]{duration, duration2});
                animatorSet.setInterpolator(new LinearInterpolator());
                AnimatorSet animatorSet2 = new AnimatorSet();
                animatorSet2.playTogether(new Animator[]{animatorSet, duration3});
                animatorSet2.start();
                // The countdown dialog is shown once with the current count-in time; later ticks
                // find it already showing.
                if (!CountdownDialogs.isShowing(timedExerciseFragment.getActivity())) {
                    CountdownDialogs.show(timedExerciseFragment.getActivity(), String.valueOf(timedExerciseFragment.getCountInTime()), false);
                }
                // Each tick lowers the fragment's count-in time by one.
                timedExerciseFragment.setCountInTime(timedExerciseFragment.getCountInTime() - 1);
                return;
            // Here arg is a notification id rather than a number to display.
            default:
                ((SystemForegroundService) obj).cancelNotification(i);
                return;
        }
    }
}
