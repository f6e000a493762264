/*
 * Loads one workout by id on its own thread, then posts to the handler, where the action's target
 * adapter starts the course. If the workout is null, whether it is missing or the config is not
 * ready, nothing starts.
 */
package app.dispatch2;

import android.content.Context;
import android.os.Handler;

import app.click.HourChangeAction;
import app.debug.ui.WorkoutListAdapter;

import com.google.gson.avo.module.WorkoutData;

public final class WorkoutLoadThread extends Thread {

    public final long workoutId;

    public final Handler handler;

    public final HourChangeAction action;

    public WorkoutLoadThread(WorkoutRepository workoutRepository, Context context, long j, Handler handler, HourChangeAction action) {
        this.workoutId = j;
        this.handler = handler;
        this.action = action;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        super.run();
        // This call may block until the app init latch opens.
        final WorkoutData workout = WorkoutRepository.loadWorkout(this.workoutId);
        Runnable deliver = new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // The action's target must be a WorkoutListAdapter, and the cast runs even when
                // workout is null.
                WorkoutListAdapter adapter = (WorkoutListAdapter) WorkoutLoadThread.this.action.getTargetInstance();
                if (workout != null) {
                    adapter.startCourse(workout);
                }
            }
        };
        this.handler.post(deliver);
    }
}
