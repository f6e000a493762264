/*
 * Dialog dismiss callback that takes its ChallengeFragment out of rest mode, which restores ready
 * status, the timer and animation playback.
 */
package app.exercise2;

import app.exercise3.BaseDialogFragment;

public final class ExerciseDismissListener implements BaseDialogFragment.OnDismissListener {
    public final ChallengeFragment fragment;

    public ExerciseDismissListener(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        this.fragment.setRestMode(false);
    }
}
