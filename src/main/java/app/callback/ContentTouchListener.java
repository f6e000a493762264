/*
 * Touch listener whose kind selects the target. Kind 0 stops the ExerciseTimerDialog's repeating
 * increase when the finger lifts or the gesture is cancelled, and kind 2 clears an
 * ArticleDetailActivity's longPressed flag on lift. Kind 3 and every other kind, 1 included, hand
 * the event to InMobi helpers and return their result.
 */
package app.callback;

import android.view.MotionEvent;
import android.view.View;

import com.zaldadex.insight.ui.detail.ArticleDetailActivity;
import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.Y3_2;

public final class ContentTouchListener implements View.OnTouchListener {
    public final int kind;
        public final Object target;

        public ContentTouchListener(Object obj, int i) {
            this.kind = i;
            this.target = obj;
        }

        @Override // android.view.View.OnTouchListener
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            switch (this.kind) {
                case 0:
                    // Action 1 is ACTION_UP and 3 is ACTION_CANCEL; returning false lets the view
                    // keep handling the event, so its own long-click detection still runs.
                    if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                        ExerciseTimerDialog exerciseTimerDialog = (ExerciseTimerDialog) this.target;
                        exerciseTimerDialog.handler.removeCallbacks(exerciseTimerDialog.increaseRunnable);
                    }
                    return false;
                case 2:
                    // Only ACTION_UP clears the flag here; a cancelled gesture leaves it set.
                    if (motionEvent.getAction() == 1) {
                        ((ArticleDetailActivity) this.target).longPressed = false;
                    }
                    return false;
                case 3:
                    return InMobiAdActivity.a((InMobiAdActivity) this.target, view, motionEvent);
                default:
                    return Y3_2.d((Y3_2) this.target, view, motionEvent);
            }
        }
}
