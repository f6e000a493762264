// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not serve: the activity that
// shows a full-screen ad; none is ever shown, so it only closes.
package com.inmobi.ads.rendering;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public class InMobiAdActivity extends Activity {
    /** Back pressed: closes. */
    public static void a(InMobiAdActivity activity) {
        activity.finish();
    }

    /** A touch on the ad content; not consumed. */
    public static boolean a(InMobiAdActivity activity, View view, MotionEvent event) {
        return false;
    }

    /** A touch on the close view; not consumed. */
    public static boolean d(InMobiAdActivity activity, View view, MotionEvent event) {
        return false;
    }
}
