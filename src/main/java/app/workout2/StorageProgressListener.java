/*
 * Forwards storage progress updates to the task's ProgressController. The reported fraction is
 * status.c divided by the p of the status's outer object. A null status and a missing controller
 * are both ignored.
 */
package app.workout2;

import app.download2.ProgressController;

public final class StorageProgressListener implements com.google.firebase.storage.f_2 {

    public final DownloadTask2 task;

    public StorageProgressListener(DownloadTask2 downloadTask2) {
        this.task = downloadTask2;
    }

    @Override
    public final void a(Object obj) {
        com.google.firebase.storage.b_2.a_2 status = (com.google.firebase.storage.b_2.a_2) obj;
        if (status != null) {
            long p = status.this$0.p;
            float f = status.c / p;
            ProgressController progressController = this.task.progressReporter;
            if (progressController != null) {
                progressController.updateProgress(f);
            }
        }
    }
}
