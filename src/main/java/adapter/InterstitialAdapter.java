package adapter;

import android.app.Activity;

/**
 * The base of a mediation network's interstitial adapter: a loaded ad is shown on request and the
 * listener is told whether it was shown.
 */
public abstract class InterstitialAdapter extends BaseAdapter {

    public abstract boolean isReady();

    public abstract void show(Activity activity, AdEventListener adEventListener);

    public interface AdEventListener {
        void onShowResult(boolean shown);
    }
}
