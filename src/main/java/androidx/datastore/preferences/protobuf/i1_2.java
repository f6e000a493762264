package androidx.datastore.preferences.protobuf;

import android.util.Log;

/** The app's own helper that records a crash of a screen under the app's package name. */
public final class i1_2 {
    public static void w0(String packageName, Throwable throwable) {
        Log.e(packageName, "crash", throwable);
    }
}
