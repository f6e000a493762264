/*
 * Producer invoked on a storage timeout: it logs a "firebase timeout" error using the task's
 * params, then sends handler message 3 with the file and the download id. DownloadFailureListener
 * sends the same message shape on failure.
 */
package app.workout2;

import android.os.Message;

import app.function.Producer;
import app.speech2.TimeFormatter;

import java.io.File;

public final class TimeoutCallable implements Producer {

    public final DownloadTask2 task;
    public final int downloadId;
    public final File file;

    public TimeoutCallable(DownloadTask2 downloadTask2, int downloadId, File file) {
        this.task = downloadTask2;
        this.downloadId = downloadId;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        DownloadTask2 downloadTask2 = this.task;
        TimeFormatter.INSTANCE.logStorageError(((DownloadTask2.DownloadParams) downloadTask2.params).id, this.downloadId, "firebase timeout", ((DownloadTask2.DownloadParams) downloadTask2.params).reportErrors);
        // No message is sent if the task has no handler yet.
        if (downloadTask2.handler != null) {
            Message message = new Message();
            message.what = 3;
            message.obj = this.file;
            message.arg1 = this.downloadId;
            downloadTask2.handler.sendMessage(message);
        }
        return null;
    }
}
