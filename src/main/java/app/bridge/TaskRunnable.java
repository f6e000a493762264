package app.bridge;

import app.rating2.DialogBuilder;

import androidx.appcompat.widget.StarCheckView;

import java.util.ArrayList;

public final class TaskRunnable implements Runnable {
  public final int type;
  public final Object target;

  public TaskRunnable(Object obj, int i) {
    this.type = i;
    this.target = obj;
  }

    @Override
  public final void run() {
    switch (this.type) {
        default:
        {
            DialogBuilder rf = (DialogBuilder) this.target;
            ArrayList<StarCheckView> stars = rf.stars;
            if (stars != null && rf.rating < 0) {
                rf.animating = false;
                if (stars != null) {
                    for (StarCheckView s : stars) {
                        if (s != null) {
                            s.setCheck(false);
                        }
                    }
                }
                rf.animateStep(0, stars.size() - 1, true);
            }
        }
        return;
    }
  }
}
