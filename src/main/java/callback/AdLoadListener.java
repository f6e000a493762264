package callback;

import android.content.Context;
import android.view.View;

import adapter.AdLoader;
import admodel.AdEventInfo;
import app.ads.AdAccount;

/** What a banner or native banner adapter reports to the mediation while it loads and shows its ad view. */
public interface AdLoadListener extends AdLoader.AdLoadCallback {
    void onAdLoaded(Context context, View adView, AdEventInfo info);

    void onAdFailed(Context context, AdAccount error);

    void onAdClicked(Context context, AdEventInfo info);

    void onAdShown(Context context);
}
