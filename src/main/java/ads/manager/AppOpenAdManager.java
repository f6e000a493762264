package ads.manager;

import android.app.Activity;

import adcontainer.AdContainer;

import adloader.AdAdapter;
import adloader.AdLoader;

import callbacks.AdCallback;

import app.splash.AdTimeConfig;

import workout.DownloadHelper;

public final class AppOpenAdManager {
    public static AppOpenAdManager instance;
    public AdContainer ad;
    public AdCallback callback;
    public long loadTime;
    public long lastFailTime;
    public boolean isLoading;
    public boolean isShowing;
    public boolean isFromUser;

    static {
        DownloadHelper.decodeToUtf8("", "");
    }

    public static AppOpenAdManager getInstance() {
        if (instance == null) {
            AppOpenAdManager appOpenAdManager = new AppOpenAdManager();
            appOpenAdManager.isFromUser = false;
            instance = appOpenAdManager;
        }
        return instance;
    }

    public final void release(Activity activity) {
        try {
            if (this.ad != null) {
                DownloadHelper.decodeToUtf8("", "");
                DownloadHelper.decodeToUtf8("", "");
                AdContainer container = this.ad;
                AdLoader loader = container.loader;
                if (loader != null) {
                    loader.release(activity);
                }
                container.callback = null;
                container.request = null;
                this.ad = null;
            }
            this.isLoading = false;
            this.loadTime = 0L;
            this.isFromUser = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isAdAvailable(Activity activity) {
        AdContainer container = this.ad;
        if (container != null) {
            AdAdapter loader = container.loader;
            boolean loaded = loader != null ? loader.isLoaded() : false;
            if (loaded) {
                if (System.currentTimeMillis() - this.loadTime > AdTimeConfig.getExpiryTime(activity)) {
                    release(activity);
                    DownloadHelper.decodeToUtf8("", "");
                    DownloadHelper.decodeToUtf8("", "");
                    return false;
                }
                return true;
            }
        }
        return false;
    }
}
