/*
 * Passes each dismiss of the rate prompt, with the same dialog, to one ResultDismissListener built
 * from the dialog context at construction.
 */
package app.dialog;

import android.content.DialogInterface;

import app.date.RatePromptManager;
import app.rating.ResultDismissListener;

/** The rate prompt closed: the result page goes on (ResultDismissListener). */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final ResultDismissListener listener;

    public DialogDismissListener(RatePromptManager.DialogContext holder) {
        this.listener = new ResultDismissListener(holder);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        listener.onDismiss(dialog);
    }
}
