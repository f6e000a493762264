/*
 * Defers r_2.a with a captured z5_2, a Context and a long timestamp. The values are fixed when the
 * runnable is built, not when it runs.
 */
package app.dispatch3;

import android.content.Context;

import com.inmobi.media.r_2;
import com.inmobi.media.z5_2;

public final class ContextLongRunnable implements Runnable {
    public final z5_2 webView;
    public final Context context;
    public final long timestamp;

    public ContextLongRunnable(z5_2 webView, Context context, long timestamp) {
        this.webView = webView;
        this.context = context;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        Context context = this.context;
        long timestamp = this.timestamp;
        r_2.a(this.webView, context, timestamp);
    }
}
