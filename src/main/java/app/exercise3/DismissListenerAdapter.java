/*
 * Forwards a dialog's dismissal to the owning fragment's dismissListener, read at the moment of
 * dismissal; if none is set, the event is ignored.
 */
package app.exercise3;

import android.content.DialogInterface;

public final class DismissListenerAdapter implements DialogInterface.OnDismissListener {

    public final BaseDialogFragment owner;

    public DismissListenerAdapter(BaseDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        BaseDialogFragment.OnDismissListener dismissListener = this.owner.dismissListener;

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

}
