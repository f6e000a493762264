/*
 * Dialog dismiss callback that takes its ReadyFragment out of rest mode through
 * setRestMode(false), which resumes its animation.
 */
package app.exercise2;

import app.exercise3.BaseDialogFragment;

public final class ExitDismissListener implements BaseDialogFragment.OnDismissListener {
    public final ReadyFragment fragment;

    public ExitDismissListener(ReadyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        this.fragment.setRestMode(false);
    }
}
