/*
 * Delivers a loaded WorkoutVo on WorkoutVersionStore.mainHandler: the callback gets it first, then
 * the load thread is quit and dropped, then the completion listener gets the workout id, and the
 * callback is cleared.
 */
package app.workout2;

import android.os.HandlerThread;

import com.google.gson.avo.WorkoutVo;

import app.loader.LoaderManager;
import workout.ExerciseRepository;

public final class LoadSuccessRunnable implements Runnable {
    public final WorkoutLoader loader;
    public final WorkoutVo workout;

    public LoadSuccessRunnable(WorkoutLoader workoutLoader, WorkoutVo workoutVo) {
        this.loader = workoutLoader;
        this.workout = workoutVo;
    }

    @Override
    public final void run() {
        WorkoutLoader workoutLoader = this.loader;
        ExerciseRepository.WorkoutLoadListener workoutLoadListener = workoutLoader.callback;
        if (workoutLoadListener != null) {
            workoutLoadListener.onLoaded(this.workout);
        }
        // Quitting ends the HandlerThread started in WorkoutLoader.start; nulling the field keeps
        // a second delivery from quitting it again.
        HandlerThread handlerThread = workoutLoader.loadThread;
        if (handlerThread != null) {
            handlerThread.quit();
            workoutLoader.loadThread = null;
        }
        LoaderManager.OnLoadFinishedListener completeListener = workoutLoader.completeListener;
        if (completeListener != null) {
            completeListener.onLoadFinished(((WorkoutLoader.LoadParams) workoutLoader.params).workoutId);
        }
        workoutLoader.callback = null;
    }
}
