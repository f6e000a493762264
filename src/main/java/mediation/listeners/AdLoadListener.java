package mediation.listeners;

import android.content.Context;
import android.view.View;

import adapter.AdLoader;
import admodel.AdEventInfo;
import app.ads.AdAccount;

/** What a banner adapter reports to the mediation while it loads and shows its ad view. */
public interface AdLoadListener extends AdLoader.AdLoadCallback {
    void onLoad(Context context, View adView, AdEventInfo info);

    void onFailure(Context context, AdAccount error);

    void onClick(Context context, AdEventInfo info);

    void onShow(Context context);
}
