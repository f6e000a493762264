/*
 * Receives a path string from WorkoutCache and forwards it to the task's handler as message 1,
 * with the string in obj and no arg1. Nothing is sent if the handler is not set yet.
 */
package app.workout2;

import android.os.Message;

import app.cache.WorkoutCache;

public final class DownloadPathListener implements WorkoutCache.Callback {

    public final DownloadTask2 task;

    public DownloadPathListener(DownloadTask2 downloadTask2) {
        this.task = downloadTask2;
    }

    @Override
    public final void onSuccess(String str) {
        DownloadTask2 downloadTask2 = this.task;
        if (downloadTask2.handler != null) {
            Message message = new Message();
            message.what = 1;
            message.obj = str;
            downloadTask2.handler.sendMessage(message);
        }
    }
}
