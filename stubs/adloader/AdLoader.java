// Stand-in for the ad mediation library's loader (adloader.AdLoader), which the first commit lacks: the adapter that
// holds what a container loaded, released when its screen is done.
package adloader;

import android.app.Activity;

public abstract class AdLoader extends AdAdapter {
    public abstract void release(Activity activity);
}
