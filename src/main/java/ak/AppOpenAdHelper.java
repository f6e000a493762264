/*
 * Keeps at most one loaded app-open ad and reports each load's outcome through the inherited
 * adCallback when one is set. load starts a request only when none is in flight and no ad is held.
 * onAdLoaded stores the ad and clears loading and shown, while onAdFailedToLoad only clears
 * loading, so a later load call can try again. isReady just tests whether an ad is held, and
 * isEligible defers to SdkInitializer.
 */
package ak;

import android.app.Activity;

import app.splash.SdkInitializer;

import bk.AdHelperBase;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** The app-open ad that OpenAdManager shows when the app comes back to the foreground. Its unit id is hidden (""). */
public final class AppOpenAdHelper extends AdHelperBase {
    public static AppOpenAdHelper instance;
    public AppOpenAd appOpenAd;
    public boolean loading;
    public boolean showing;
    public boolean shown;

    public String getPrefKey() {
        return "app_open_ad";
    }

    public boolean isEligible(Activity activity) {
        return SdkInitializer.INSTANCE.isAdAllowedInActivity(activity);
    }

    public boolean isReady(Activity activity) {
        return appOpenAd != null;
    }

    @Override
    public void load(Activity activity) {
        // The guard allows one request at a time: a call made while loading, or while an ad is
        // still held, returns without asking for another.
        if (loading || appOpenAd != null) {
            return;
        }
        loading = true;
        AppOpenAd.load(activity, AdConstants.value, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                loading = false;
                appOpenAd = ad;
                // A newly loaded ad resets shown, so it counts as not yet displayed.
                shown = false;
                if (adCallback != null) {
                    adCallback.onLoaded(true);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
                if (adCallback != null) {
                    adCallback.onLoaded(false);
                }
            }
        });
    }
}
