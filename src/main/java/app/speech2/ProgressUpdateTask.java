/*
 * Applies an int value to a target chosen by kind. Kind 0 casts the target to TextToSpeechManager
 * and updates the progress bar and the "value/max" text inside its alertDialog. Any other kind
 * casts the target to the datepicker i_2 type and calls g0.p0 with the value. A target that
 * doesn't match its kind fails the cast with a ClassCastException.
 */
package app.speech2;

import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public ProgressUpdateTask(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Object objTarget = target;
                TextToSpeechManager engine = (TextToSpeechManager) objTarget;


                // Updates are skipped when there is no dialog or it isn't showing, so values that
                // arrive after dismissal are dropped.
                if (engine.alertDialog != null && engine.alertDialog.isShowing()) {

                    ProgressBar progressBar = engine.alertDialog.findViewById(2131362822);
                    progressBar.setProgress(value);

                    TextView progress_text = engine.alertDialog.findViewById(2131362827);
                    Object[] args = new Object[2];
                    args[0] = value;
                    int max = progressBar.getMax();
                    args[1] = max;
                    // E.g. value 40 with a bar max of 100 shows "40/100".
                    progress_text.setText(String.format("%1$d/%2$d", args));
                }
                break;

            default:
                objTarget = target;
                com.google.android.material.datepicker.i_2 picker = (com.google.android.material.datepicker.i_2) objTarget;
                picker.g0.p0(value);
        }
    }
}
