/*
 * Handles a completed storage download by logging a success event and sending handler message 2
 * with the file and download code.
 */
package app.workout2;

import android.os.Message;

import app.speech2.TimeFormatter;
import app.workout.WorkoutHelper;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;

public final class DownloadSuccessListener implements OnSuccessListener {

    public final DownloadTask2 task;
    public final int downloadCode;
    public final File file;

    public DownloadSuccessListener(DownloadTask2 downloadTask2, int downloadCode, File file) {
        this.task = downloadTask2;
        this.downloadCode = downloadCode;
        this.file = file;
    }

    @Override
    public final void onSuccess(Object obj) {
        WorkoutHelper.resetCache("Workout download update success");
        DownloadTask2 downloadTask2 = this.task;
        long id = ((DownloadTask2.DownloadParams) downloadTask2.params).id;
        // The event label joins the params id and the download code with an underscore; for
        // example, id 42 and code 3 give "42_3". The three event names are passed as variants
        // together with reportErrors.
        TimeFormatter.INSTANCE.reportSplitEvent("WorkoutDownload_storage_success", "WorkoutDownload_storage_success_s", "WorkoutDownload_storage_success_m", id + "_" + this.downloadCode, ((DownloadTask2.DownloadParams) downloadTask2.params).reportErrors);
        // Without a handler, the success is logged but not delivered.
        if (downloadTask2.handler != null) {
            Message message = new Message();
            message.what = 2;
            message.obj = this.file;
            message.arg1 = this.downloadCode;
            downloadTask2.handler.sendMessage(message);
        }
    }
}
