// Stand-in for the rest screen's full-screen native ad (an ad network is not rebuilt): it holds the ad's view
// and the listeners that wait for it; no network fills pendingView here, so the screen reports false and closes.
package ads;

import android.app.Activity;
import android.view.View;

import adcallbacks.AdCallbacks;
import adcallbacks.AdLoadCallbacks;
import adshow.AdShowCallbacks;

public final class AdController {
    public static AdController instance;
    public AdLoadCallbacks.AdLoadListener loadListener;
    public AdShowCallbacks.AdShowListener showListener;
    public AdCallbacks.AdListener listener;
    public View pendingView;
    public View adView;
    public boolean shown;
    public String placement = "";

    public boolean isLoaded(Activity activity) {
        return pendingView != null || adView != null;
    }

    // Marks the container as showing an ad
    public static void markShown(View container) {
        container.setTag("ad_shown");
    }

    // The shown ad is used up when its screen closes
    public void onClose(Activity activity) {
        if (shown) {
            adView = null;
            shown = false;
        }
    }
}
