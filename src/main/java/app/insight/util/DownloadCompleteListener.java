/*
 * Handles the result of a Firebase Storage download of an insight file for one resource and
 * variant id. On success it increments the shared InsightUtil download counter, logs a success
 * event, and launches a coroutine that passes the file to InsightUtil.onDownloadFinished. On
 * failure it logs a failure event and, if retry is allowed, launches a coroutine that calls
 * downloadInsightZip again.
 */
package app.insight.util;

import app.coroutines.CoroutineContexts;
import app.coroutines.CoroutineLauncher;
import coroutines.DispatcherHolder;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.File;

public final class DownloadCompleteListener implements OnCompleteListener<com.google.firebase.storage.b_2.a_2> {
    public final Context context;
    public final int resourceId;
    public final File file;
    public final int variantId;
    /**
     * When set, a failed download is requested again with this flag cleared.
     */
    public final boolean retryOnFailure;

    public DownloadCompleteListener(Context context, int resourceId, int variantId, File file, boolean retryOnFailure) {
        this.context = context;
        this.resourceId = resourceId;
        this.variantId = variantId;
        this.file = file;
        this.retryOnFailure = retryOnFailure;
    }

    @Override
    public final void onComplete(Task<com.google.firebase.storage.b_2.a_2> task) {
        if (task.isSuccessful()) {
            InsightUtil.downloadCount.incrementAndGet();
            // Event names embed both ids; resource 7, variant 2 gives id_7_2_download_success.
            FeedbackUtils.logInsightEvent(context, "InsightUtil", "id_" + resourceId + "_" + variantId + "_download_success");
            CoroutineLauncher.launch(CoroutineContexts.createScope(DispatcherHolder.dispatcher), null, new BindViewsTask(() -> InsightUtil.onDownloadFinished(context, file, resourceId, variantId), null), 3);
        } else {
            FeedbackUtils.logInsightEvent(context, "InsightUtil", "id_" + resourceId + "_" + variantId + "_download_failed");
            // The repeated request passes false as its retry flag.
            if (retryOnFailure) CoroutineLauncher.launch(CoroutineContexts.createScope(DispatcherHolder.dispatcher), null, new BindViewsTask(() -> InsightUtil.downloadInsightZip(context, resourceId, variantId, false), null), 3);
        }
    }
}
