package app.dialog;

import android.content.DialogInterface;

/** The rate prompt cancelled: it closes. */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
