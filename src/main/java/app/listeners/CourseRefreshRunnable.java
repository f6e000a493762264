package app.listeners;

import android.view.View;

import prisatra.exercises.slim.face.yoga.activity.CourseActivity;

public final class CourseRefreshRunnable implements Runnable {
    public final CourseActivity activity;
    public final int type;

    public CourseRefreshRunnable(CourseActivity courseActivity, int type) {
        this.type = type;
        this.activity = courseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                CourseActivity courseActivity = this.activity;
                int state = CourseActivity.DEFAULT_STATE;
                courseActivity.animateErrorView();
                return;
            default:
                CourseActivity courseActivity2 = this.activity;
                int state2 = CourseActivity.DEFAULT_STATE;
                if (!courseActivity2.isFinishing() && !this.activity.isDestroyed()) {
                    View view = this.activity.coverView;
                    if (view != null && view.getVisibility() == 0) {
                        this.activity.animateErrorView();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
