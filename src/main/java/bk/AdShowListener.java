package bk;

import ak.AppOpenAdHelper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Keeps the app-open ad helper's state while its ad is on screen; a closed or failed ad is used up. */
public final class AdShowListener extends FullScreenContentCallback {
    private final AppOpenAdHelper helper;

    public AdShowListener(AppOpenAdHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        helper.showing = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        helper.showing = false;
        helper.appOpenAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        helper.showing = false;
        helper.appOpenAd = null;
    }
}
