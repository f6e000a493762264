package ads.manager;

import android.app.Activity;
import android.content.Context;

import callbacks.AdCallback;

import admodel.AdEventInfo;

import app.ads.AdAccount;

import adlistener.AdListener;

import app.dispatch2.MultiDispatcher;

import workout.DownloadHelper;
import app.workout.WorkoutHelper;

import java.util.Objects;

public final class InterstitialCallback implements AdListener {
    public final Activity activity;
    public final AppOpenAdManager manager;

    public InterstitialCallback(AppOpenAdManager appOpenAdManager, Activity activity) {
        this.manager = appOpenAdManager;
        this.activity = activity;
    }

    @Override // adlistener.AdListener
    public final void onAdClosed(Context context) {
        DownloadHelper.decodeToUtf8("", "");
        DownloadHelper.decodeToUtf8("", "");
        AppOpenAdManager appOpenAdManager = this.manager;
        AdCallback callback = appOpenAdManager.callback;
        if (callback != null) {
            MultiDispatcher dispatcher = WorkoutHelper.cacheHelper;
            if (dispatcher != null) {
                dispatcher.updateState();
            }
        }
        appOpenAdManager.release(this.activity);
    }

    @Override // adlistener.AdListener
    public final void onAdFailed(AdAccount adAccount) {
        DownloadHelper.decodeToUtf8("", "");
        DownloadHelper.decodeToUtf8("", "");
        Objects.toString(adAccount);
        AppOpenAdManager appOpenAdManager = this.manager;
        AdCallback callback = appOpenAdManager.callback;
        if (callback != null) {
            callback.setLoading(false);
        }
        appOpenAdManager.lastFailTime = 0L;
        appOpenAdManager.release(this.activity);
    }

    @Override // adlistener.AdListener
    public final void onAdImpression(AdEventInfo eventInfo) {
    }

    @Override // adlistener.AdListener
    public final void onAdLoaded(AdEventInfo eventInfo) {
        DownloadHelper.decodeToUtf8("", "");
        DownloadHelper.decodeToUtf8("", "");
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.lastFailTime = 0L;
        appOpenAdManager.isShowing = false;
        appOpenAdManager.loadTime = System.currentTimeMillis();
        String userPlacement = DownloadHelper.decodeToUtf8("", "");
        appOpenAdManager.isFromUser = eventInfo.placement.equals(userPlacement);
        AdCallback callback = appOpenAdManager.callback;
        if (callback != null) {
            callback.setLoading(true);
        }
    }

    @Override // adlistener.AdListener
    public final void onAdShown() {
        DownloadHelper.decodeToUtf8("", "");
        DownloadHelper.decodeToUtf8("", "");
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.isShowing = true;
        AdCallback callback = appOpenAdManager.callback;
        if (callback != null) {
            MultiDispatcher dispatcher = WorkoutHelper.cacheHelper;
            if (dispatcher != null) {
                dispatcher.notifyCourseFinished();
            }
        }
    }
}
