// Stand-in for the ad mediation library's loader (adloader.AdLoader), which the first commit lacks: the adapter that
// holds what a container loaded, shown on a screen and released when that screen is done.
package adloader;

import android.app.Activity;

public abstract class AdLoader extends AdAdapter {
    public abstract void release(Activity activity);

    public abstract boolean show(Activity activity);
}
