package mediation.listeners;

import android.content.Context;
import android.view.View;

import adapter.AdLoader;
import admodel.AdEventInfo;
import app.ads.AdAccount;

/** What a rewarded video adapter reports to the mediation while it loads and shows an ad. */
public interface AdListener extends AdLoader.AdLoadCallback {
    void onLoad(Context context, View adView, AdEventInfo info);

    void onFailure(Context context, AdAccount error);

    void onClick(Context context, AdEventInfo info);

    void onDisplay(Context context);

    void onDismiss(Context context);

    void onReward(Context context);
}
