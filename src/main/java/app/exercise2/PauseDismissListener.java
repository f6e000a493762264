/*
 * Dialog dismiss callback that takes its DoActionFragment out of rest mode through
 * setRestMode(false) when the dialog closes.
 */
package app.exercise2;

import app.exercise3.BaseDialogFragment;

public final class PauseDismissListener implements BaseDialogFragment.OnDismissListener {
    public final DoActionFragment fragment;

    public PauseDismissListener(DoActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        this.fragment.setRestMode(false);
    }
}
