package app.bridge;

import app.exercise2.ReadyFragment;
import app.workout3.WorkoutState;

import com.google.android.ui.SwipeView;
import com.google.gson.avo.ActionFrames;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(Object refs, int i) {
        this.type = i;
        this.target = refs;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 3: {
                SwipeView sw = (SwipeView) this.target;
                sw.startX = sw.swipeStartView.getX();
                return;
            }
            case 4: {
                ReadyFragment f = (ReadyFragment) this.target;
                if (f.isAdded()) {
                    f.updateProgressSize();
                    WorkoutState workoutState = f.session;
                    ActionFrames a = workoutState.getActionFrames(workoutState.loadCurrentAction(false).actionId);
                    if (a != null) {
                        f.playView.setPlayer(f.createPlayer(a));
                        f.playView.playFrames(a);
                    }
                }
                return;
            }
        }
    }
}
