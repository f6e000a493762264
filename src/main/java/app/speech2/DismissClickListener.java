/*
 * Dialog button listener that closes the dialog it was clicked in and does nothing else.
 */
package app.speech2;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
