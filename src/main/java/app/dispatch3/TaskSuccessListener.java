/*
 * Success listener for a Play services Task; the raw type delivers the result as Object, which
 * goes to g1_2.a with the captured f1.
 */
package app.dispatch3;

import com.google.android.gms.tasks.OnSuccessListener;
import com.inmobi.media.f1;
import com.inmobi.media.g1_2;

public final class TaskSuccessListener implements OnSuccessListener {
    public final f1 callback;

    public TaskSuccessListener(f1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        g1_2.a(this.callback, result);
    }
}
