package mediation.listeners;

import android.content.Context;
import android.view.View;

import admodel.AdEventInfo;
import app.ads.AdAccount;

/** What a banner adapter reports to the mediation: the banner callback, under the VK adapter's names. */
public interface AdLoadListener extends callback.AdLoadListener {
    default void onLoad(Context context, View adView, AdEventInfo info) {
        onAdLoaded(context, adView, info);
    }

    default void onFailure(Context context, AdAccount error) {
        onAdFailed(context, error);
    }

    default void onClick(Context context, AdEventInfo info) {
        onAdClicked(context, info);
    }

    default void onShow(Context context) {
        onAdShown(context);
    }
}
