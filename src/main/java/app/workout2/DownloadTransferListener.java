/*
 * Listens to the DownloadedFile transfer that startDownload begins and turns its events into
 * progress updates and handler messages. Completion sends message 4 with the zip file and workout
 * type; any other end cause sends message 5. Retry, start and connect events are ignored. Results
 * are logged under aws event names, keyed by the workoutId and workoutType that startDownload
 * stored on the task.
 */
package app.workout2;

import android.os.Message;

import app.cause.EndCause;
import app.cause.RetryCause;
import app.download2.ProgressController;
import app.listener.DownloadedFile;
import app.speech2.TimeFormatter;
import app.transfer.TransferListener;
import app.workout.WorkoutHelper;
import download.DownloadDispatcher;

import java.io.IOException;

public final class DownloadTransferListener extends TransferListener {

    public final DownloadTask2 task;

    public DownloadTransferListener(DownloadTask2 downloadTask2) {
        this.task = downloadTask2;
    }

    @Override
    public final void onRetry(DownloadedFile downloader, RetryCause cause) {
    }

    @Override
    public final void onProgress(DownloadedFile downloader, long currentOffset, long totalLength) {
        WorkoutHelper.resetCache("currentOffset" + currentOffset + "totalLength" + totalLength);
        // Progress is a fraction from 0 to 1; for example, 512 of 2048 gives 0.25. A totalLength
        // of 0 gives Infinity or NaN from float division rather than an exception.
        float f = ((float) currentOffset) / totalLength;
        ProgressController progressController = this.task.progressReporter;
        if (progressController != null) {
            progressController.updateProgress(f);
        }
    }

    @Override
    public final void onTaskStart(DownloadedFile downloader, DownloadDispatcher.TaskRecord taskRecord) {
    }

    @Override
    public final void onTaskEnd(DownloadedFile downloader, EndCause endCause, IOException iOException, DownloadDispatcher.TaskRecord taskRecord) {
        EndCause completed = EndCause.COMPLETED;
        DownloadTask2 downloadTask2 = this.task;
        // Only EndCause.COMPLETED counts as success; every other cause, with or without an
        // exception, takes the error branch below.
        if (completed == endCause) {
            WorkoutHelper.resetCache("Workout download update success");
            long id = downloadTask2.workoutId;
            int type = downloadTask2.workoutType;
            TimeFormatter.INSTANCE.reportSplitEvent("WorkoutDownload_aws_success", "WorkoutDownload_aws_success_s", "WorkoutDownload_aws_success_m", id + "_" + type, ((DownloadTask2.DownloadParams) downloadTask2.params).reportErrors);
            if (downloadTask2.handler != null) {
                Message message = new Message();
                message.what = 4;
                message.obj = downloadTask2.zipFile;
                message.arg1 = downloadTask2.workoutType;
                downloadTask2.handler.sendMessage(message);
                return;
            }
            return;
        }
        // The reason is the cause name followed directly by the exception message with no
        // separator, or the bare name when there is no exception.
        String name = iOException == null ? endCause.name() : endCause.name() + iOException.getMessage();
        TimeFormatter.INSTANCE.logAwsError(downloadTask2.workoutId, downloadTask2.workoutType, name, ((DownloadTask2.DownloadParams) downloadTask2.params).reportErrors);
        WorkoutHelper.resetCache("Workout download error = " + name);
        if (downloadTask2.handler != null) {
            Message message2 = new Message();
            message2.what = 5;
            message2.obj = downloadTask2.zipFile;
            message2.arg1 = downloadTask2.workoutType;
            downloadTask2.handler.sendMessage(message2);
        }
    }

    @Override
    public final void onConnected(DownloadedFile downloader, long length) {
    }
}
