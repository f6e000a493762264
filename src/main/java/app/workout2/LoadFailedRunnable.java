/*
 * Delivers a load failure: posted to WorkoutVersionStore.mainHandler, it passes the message to the
 * loader's callback, quits the load thread, tells the completion listener the workout id, and then
 * clears the callback.
 */
package app.workout2;

import android.os.HandlerThread;

import app.loader.LoaderManager;
import workout.ExerciseRepository;

public final class LoadFailedRunnable implements Runnable {
    public final WorkoutLoader loader;
    public final String message;

    public LoadFailedRunnable(WorkoutLoader workoutLoader, String str) {
        this.loader = workoutLoader;
        this.message = str;
    }

    @Override
    public final void run() {
        WorkoutLoader workoutLoader = this.loader;
        ExerciseRepository.WorkoutLoadListener workoutLoadListener = workoutLoader.callback;
        if (workoutLoadListener != null) {
            workoutLoadListener.onError(this.message);
        }
        HandlerThread handlerThread = workoutLoader.loadThread;
        if (handlerThread != null) {
            handlerThread.quit();
            workoutLoader.loadThread = null;
        }
        LoaderManager.OnLoadFinishedListener completeListener = workoutLoader.completeListener;
        if (completeListener != null) {
            completeListener.onLoadFinished(((WorkoutLoader.LoadParams) workoutLoader.params).workoutId);
        }
        // With the callback cleared, any later result posted for this loader reaches no listener.
        workoutLoader.callback = null;
    }
}
