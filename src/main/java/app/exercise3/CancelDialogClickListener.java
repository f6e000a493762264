/*
 * Dismisses the owning fragment's dialog when any dialog button is clicked, but only if that
 * dialog exists and is showing. Any exception from the check or the dismissal is printed and
 * swallowed.
 */
package app.exercise3;

import android.app.Dialog;
import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {

    public final BaseDialogFragment owner;

    public CancelDialogClickListener(BaseDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseDialogFragment baseDialogFragment = owner;

        try {
            Dialog dialogInstance = baseDialogFragment.dialog;
            if (baseDialogFragment.dialog != null && dialogInstance.isShowing()) {
                baseDialogFragment.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
