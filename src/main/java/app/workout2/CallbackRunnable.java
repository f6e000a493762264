/*
 * Runnable that reports a stored error code to a download task's listener. It reads the listener
 * only when it runs, so a listener cleared by cleanup is skipped.
 */
package app.workout2;

import workout.ExerciseRepository.DownloadProgressListener;

public final class CallbackRunnable implements Runnable {

    public final DownloadTask2 task;
    public final int code;

    public CallbackRunnable(DownloadTask2 downloadTask2, int code) {
        this.task = downloadTask2;
        this.code = code;
    }

    @Override
    public final void run() {
        DownloadProgressListener listener = this.task.listener;
        if (listener != null) {
            listener.onError(String.valueOf(this.code));
        }
    }
}
