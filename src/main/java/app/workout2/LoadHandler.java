/*
 * Runs a WorkoutLoader's load on the loader's own thread when message 0 arrives, and posts a
 * non-null result to WorkoutVersionStore.mainHandler.
 */
package app.workout2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.avo.WorkoutVo;

import app.servicedata.WorkoutVersionStore;

public final class LoadHandler extends Handler {
    public final WorkoutLoader loader;

    public LoadHandler(WorkoutLoader loader, Looper looper) {
        super(looper);
        this.loader = loader;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 0) {
            WorkoutLoader workoutLoader = this.loader;
            WorkoutVo workoutVo = workoutLoader.loadWorkout();
            // A null result needs no handling here, because every path on which loadWorkout
            // returns null has already posted a failure.
            if (workoutVo != null) {
                WorkoutVersionStore.mainHandler.post(new LoadSuccessRunnable(workoutLoader, workoutVo));
            }
        }
    }
}
