/*
 * Handles a failed storage download. It logs the error, reports the exception to MultiDispatcher,
 * passes a description to WorkoutHelper.resetCache and sends handler message 3 carrying the target
 * file and download code. TimeoutCallable uses the same message number, so the handler receives
 * timeouts and failures in the same form.
 */
package app.workout2;

import android.content.Context;
import android.os.Message;

import app.dispatch2.MultiDispatcher;
import app.speech2.TimeFormatter;
import app.workout.WorkoutHelper;

import com.google.android.gms.tasks.OnFailureListener;

import java.io.File;

public final class DownloadFailureListener implements OnFailureListener {

    public final DownloadTask2 task;
    public final int downloadCode;
    public final File file;
    public final long downloadId;

    public DownloadFailureListener(int downloadCode, long downloadId, DownloadTask2 downloadTask2, Context context, File file) {
        this.task = downloadTask2;
        this.downloadId = downloadId;
        this.downloadCode = downloadCode;
        this.file = file;
    }

    @Override
    public final void onFailure(Exception exc) {
        // A storage exception g whose code a equals -13040 is skipped completely: nothing is
        // logged and no message is sent. Every other exception type takes the failure path.
        if (!(exc instanceof com.google.firebase.storage.g) || ((com.google.firebase.storage.g) exc).a != -13040) {
            String message = exc.getMessage();
            DownloadTask2 downloadTask2 = this.task;
            TimeFormatter.INSTANCE.logStorageError(this.downloadId, this.downloadCode, message, ((DownloadTask2.DownloadParams) downloadTask2.params).reportErrors);
            MultiDispatcher.getInstance().logException(exc);
            WorkoutHelper.resetCache("Workout download update error");
            if (downloadTask2.handler != null) {
                Message handlerMessage = new Message();
                handlerMessage.what = 3;
                handlerMessage.obj = this.file;
                handlerMessage.arg1 = this.downloadCode;
                downloadTask2.handler.sendMessage(handlerMessage);
            }
        }
    }
}
