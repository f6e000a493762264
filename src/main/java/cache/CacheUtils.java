// Stand-in for the ad network's media cache (an ad network is not rebuilt): there is nothing to prepare.
package cache;

import android.content.Context;

public final class CacheUtils {
    private CacheUtils() {
    }

    public static void prepare(Context context) {
    }
}
