package adtools;

import android.app.Activity;

/** Whether the full-screen ad screen may hide the system bars: only while it is not closing. */
public final class AdPolicy {
    private AdPolicy() {
    }

    public static boolean isEnabled(Activity activity) {
        return !activity.isFinishing();
    }
}
