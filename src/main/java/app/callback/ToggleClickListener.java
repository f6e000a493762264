/*
 * Click handler for an ExerciseTimerDialog: kind 0 changes the time through adjustTime(false), any
 * other kind restores timeLeft to totalTime, and both then redraw the dialog.
 */
package app.callback;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final ExerciseTimerDialog target;

    public ToggleClickListener(ExerciseTimerDialog exerciseTimerDialog, int i) {
        this.kind = i;
        this.target = exerciseTimerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ExerciseTimerDialog exerciseTimerDialog = this.target;
                exerciseTimerDialog.adjustTime(false);
                // Refreshing comes after the state change so the views show the updated time
                // rather than the old one.
                exerciseTimerDialog.refreshViews();
                return;
            default:
                ExerciseTimerDialog exerciseTimerDialog2 = this.target;
                exerciseTimerDialog2.timeLeft = exerciseTimerDialog2.totalTime;
                exerciseTimerDialog2.refreshViews();
                return;
        }
    }
}
