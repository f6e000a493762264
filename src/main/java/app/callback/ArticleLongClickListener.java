/*
 * Handles long presses for a target chosen by kind. Kind 0 starts the ExerciseTimerDialog's
 * repeating increase step, and the other kinds set longPressed on an ArticleDetailActivity. Each
 * branch returns true, which consumes the long click.
 */
package app.callback;

import android.app.Activity;
import android.view.View;

import com.zaldadex.insight.ui.detail.ArticleDetailActivity;

public final class ArticleLongClickListener implements View.OnLongClickListener {
    public final int kind;
        public final Object target;

        public ArticleLongClickListener(Object obj, int i) {
            this.kind = i;
            this.target = obj;
        }

        @Override // android.view.View.OnLongClickListener
        public final boolean onLongClick(View view) {
            switch (this.kind) {
                case 0:
                    ExerciseTimerDialog exerciseTimerDialog = (ExerciseTimerDialog) this.target;
                    // A zero delay queues the runnable as the handler's next message;
                    // ContentTouchListener kind 0 removes it again on lift or cancel.
                    exerciseTimerDialog.handler.postDelayed(exerciseTimerDialog.increaseRunnable, 0L);
                    return true;
                case 1:
                    // Kind 1 accepts any Activity and flags only an ArticleDetailActivity; the
                    // default branch casts without checking, so its target must be one.
                    Activity activity = (Activity) this.target;
                    if (activity instanceof ArticleDetailActivity) {
                        ((ArticleDetailActivity) activity).longPressed = true;
                    }
                    return true;
                default:
                    ((ArticleDetailActivity) this.target).longPressed = true;
                    return true;
            }
        }
}
