/*
 * Long-press handler that, for kind 0, starts the ExerciseTimerDialog's repeating decrease step;
 * every other kind sets longPressed on an ArticleDetailActivity. Every branch consumes the long
 * click by returning true.
 */
package app.callback;

import android.app.Activity;
import android.view.View;

import com.zaldadex.insight.ui.detail.ArticleDetailActivity;

public final class DelayedLongClickListener implements View.OnLongClickListener {
    public final int kind;
        public final Object target;

        public DelayedLongClickListener(Object obj, int i) {
            this.kind = i;
            this.target = obj;
        }

        @Override // android.view.View.OnLongClickListener
        public final boolean onLongClick(View view) {
            switch (this.kind) {
                case 0:
                    ExerciseTimerDialog exerciseTimerDialog = (ExerciseTimerDialog) this.target;
                    // Posting with zero delay runs decreaseRunnable on the handler's next pass;
                    // ViewTouchListener kind 0 cancels it on ACTION_UP or ACTION_CANCEL.
                    exerciseTimerDialog.handler.postDelayed(exerciseTimerDialog.decreaseRunnable, 0L);
                    return true;
                case 1:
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
