// Stand-in for the ad network's per-screen setup (an ad network is not rebuilt): there is nothing to set up.
package adtools;

import android.app.Activity;

public final class AdHelper {
    private AdHelper() {
    }

    public static void init(Activity activity) {
    }
}
