// Stand-in for the ad mediation library's container (adcontainer.AdContainer), which the first commit lacks: no ad
// network answers here, so a load tells the list's listener at once, on the main thread, that no ad was found.
package adcontainer;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import adlist.AdList;
import adloader.AdLoader;
import app.ads.AdAccount;

public final class AdContainer {
    public AdLoader loader;
    public Object callback;
    public Object request;

    public void load(Activity activity, AdList adList, Object request) {
        this.callback = adList.listener;
        this.request = request;
        new Handler(Looper.getMainLooper()).post(() -> adList.listener.onAdFailed(new AdAccount("No fill.", 3)));
    }
}
