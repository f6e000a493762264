/*
 * Touch listener that holds its target as a KeyEvent.Callback and casts it per kind. Kind 0 stops
 * the ExerciseTimerDialog's repeating decrease when the gesture ends, kind 1 delegates to
 * InMobiAdActivity and every other kind to Y3_2, returning their result.
 */
package app.callback;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.Y3_2;

public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public ViewTouchListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                // ACTION_UP (1) or ACTION_CANCEL (3) ends the repeat started by
                // DelayedLongClickListener; returning false keeps the event flowing to the view.
                if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                    ExerciseTimerDialog exerciseTimerDialog = (ExerciseTimerDialog) this.target;
                    exerciseTimerDialog.handler.removeCallbacks(exerciseTimerDialog.decreaseRunnable);
                }
                return false;
        case 1:
                    return InMobiAdActivity.d((InMobiAdActivity) this.target, view, motionEvent);
                default:
                    return Y3_2.a((Y3_2)this.target, view, motionEvent);
            }
    }
}
