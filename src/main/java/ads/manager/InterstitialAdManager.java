package ads.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import adcontainer.AdContainer;

import adlist.AdList;

import adloader.AdAdapter;
import adloader.AdLoader;

import adlistener.AdListener;

import admodel.AdEventInfo;

import app.ads.AdAccount;

import app.dispatch2.MultiDispatcher;

import app.iap.ui.IapHelper;

import app.date.RegionUtils;

import app.reminder.ExerciseProgressManager;

import app.splash.AdRequestFactory;
import app.splash.AdTimeConfig;
import app.splash.SdkInitializer;

import workout.DownloadHelper;

import app.ads.AdPlacement;

import common.AppUtils;

import text.token.FragmentToken;
import text.token.KeyToken;
import text.token.ValueToken;

import java.util.ArrayList;
import java.util.Objects;

public final class InterstitialAdManager {
    public static InterstitialAdManager instance;
    public AdContainer ad;
    public MultiDispatcher listener;
    public long loadTime;
    public long lastFailTime;
    public boolean isFromUser;
    public boolean isLoading;
    public boolean isShowing;

    static {
        DownloadHelper.decodeToUtf8("", "");
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            InterstitialAdManager interstitialAdManager = new InterstitialAdManager();
            interstitialAdManager.isFromUser = false;
            instance = interstitialAdManager;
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

    public final void loadAd(final Activity activity) {
        int region;
        if (activity == null) {
            DownloadHelper.decodeToUtf8("", "");
            DownloadHelper.decodeToUtf8("", "");
            MultiDispatcher dispatcher = this.listener;
            if (dispatcher != null) {
                dispatcher.startWorkout(false);
            }
            return;
        }
        String firstToken = SdkInitializer.firstToken;
        if (!IapHelper.isPurchaseAllowed() && RegionUtils.isFeatureEnabled(activity)) {
            if (this.isLoading) {
                DownloadHelper.decodeToUtf8("", "");
                DownloadHelper.decodeToUtf8("", "");
                release(activity);
                this.isLoading = false;
            }
            if (isAdAvailable(activity)) {
                DownloadHelper.decodeToUtf8("", "");
                DownloadHelper.decodeToUtf8("", "");
                MultiDispatcher dispatcher = this.listener;
                if (dispatcher != null) {
                    dispatcher.startWorkout(true);
                }
                return;
            }
            long lastLoadStart = this.lastFailTime;
            if (lastLoadStart != 0L && System.currentTimeMillis() - lastLoadStart > AdTimeConfig.getRetryDelay(activity)) {
                DownloadHelper.decodeToUtf8("", "");
                DownloadHelper.decodeToUtf8("", "");
                release(activity);
            } else if (lastLoadStart != 0L && this.ad != null) {
                return;
            }
            AdList adList = new AdList(new AdListener() {
                @Override
                public final void onAdLoaded(AdEventInfo eventInfo) {
                    DownloadHelper.decodeToUtf8("", "");
                    DownloadHelper.decodeToUtf8("", "");
                    InterstitialAdManager interstitialAdManager = InterstitialAdManager.this;
                    interstitialAdManager.lastFailTime = 0L;
                    interstitialAdManager.isShowing = false;
                    interstitialAdManager.loadTime = System.currentTimeMillis();
                    String userPlacement = DownloadHelper.decodeToUtf8("", "");
                    interstitialAdManager.isFromUser = eventInfo.placement.equals(userPlacement);
                    MultiDispatcher dispatcher = interstitialAdManager.listener;
                    if (dispatcher != null) {
                        dispatcher.startWorkout(true);
                    }
                }

                @Override
                public final void onAdImpression(AdEventInfo eventInfo) {
                }

                @Override
                public final void onAdFailed(AdAccount adAccount) {
                    DownloadHelper.decodeToUtf8("", "");
                    DownloadHelper.decodeToUtf8("", "");
                    Objects.toString(adAccount);
                    InterstitialAdManager interstitialAdManager = InterstitialAdManager.this;
                    MultiDispatcher dispatcher = interstitialAdManager.listener;
                    if (dispatcher != null) {
                        dispatcher.startWorkout(false);
                    }
                    interstitialAdManager.lastFailTime = 0L;
                    interstitialAdManager.release(activity);
                }

                @Override
                public final void onAdShown() {
                    DownloadHelper.decodeToUtf8("", "");
                    DownloadHelper.decodeToUtf8("", "");
                    InterstitialAdManager interstitialAdManager = InterstitialAdManager.this;
                    interstitialAdManager.isShowing = true;
                    MultiDispatcher dispatcher = interstitialAdManager.listener;
                    if (dispatcher != null) {
                        dispatcher.notifyCourseFinished();
                    }
                }

                @Override
                public final void onAdClosed(Context context) {
                    DownloadHelper.decodeToUtf8("", "");
                    DownloadHelper.decodeToUtf8("", "");
                    InterstitialAdManager interstitialAdManager = InterstitialAdManager.this;
                    MultiDispatcher dispatcher = interstitialAdManager.listener;
                    if (dispatcher != null) {
                        dispatcher.updateState();
                    }
                    interstitialAdManager.release(activity);
                }
            });
            this.lastFailTime = System.currentTimeMillis();
            DownloadHelper.decodeToUtf8("", "");
            DownloadHelper.decodeToUtf8("", "");
            AdContainer container = this.ad = new AdContainer();
            this.isFromUser = false;
            String adConfig = TextUtils.equals(SdkInitializer.fourthToken, DownloadHelper.decodeToUtf8("", "")) ? "" : SdkInitializer.fourthToken;
            boolean newUser = ExerciseProgressManager.getInstance().hasAccess();
            String countryCode = AppUtils.getCountryCode(activity);
            // The country code selects which group of ad units is requested
            switch (countryCode) {
                case "CA":
                    region = 0;
                    break;
                case "IN":
                    region = 1;
                    break;
                case "JP":
                    region = 2;
                    break;
                case "KR":
                    region = 3;
                    break;
                case "US":
                    region = 4;
                    break;
                default:
                    region = -1;
                    break;
            }
            ArrayList list;
            switch (region) {
                case 0:
                case 4:
                    list = newUser ? AppUtils.buildVideoAds(activity, adConfig, new AdPlacement("R_V_VideoNewUser03_MgJnd", 4), null, new FragmentToken("YOUR_ADMOB_UNIT_NEW_USER_MGJND"), new KeyToken("YOUR_GAM_UNIT_NEW_USER_MGJND"), null, new AdAccount("YOUR_ACCOUNT_UNIT_NEW_USER_MGJND", 1)) : AppUtils.buildVideoAds(activity, adConfig, new AdPlacement("R_V_Video03_MgJnd", 4), null, new FragmentToken("YOUR_ADMOB_UNIT_MGJND"), new KeyToken("YOUR_GAM_UNIT_MGJND"), null, new AdAccount("YOUR_ACCOUNT_UNIT_MGJND", 1));
                    break;
                case 1:
                    list = newUser ? AppUtils.buildVideoAds(activity, adConfig, new AdPlacement("R_V_VideoNewUser03_Yd", 4), null, new FragmentToken("YOUR_ADMOB_UNIT_NEW_USER_YD"), new KeyToken("YOUR_GAM_UNIT_NEW_USER_YD"), null, new AdAccount("YOUR_ACCOUNT_UNIT_NEW_USER_YD", 1)) : AppUtils.buildVideoAds(activity, adConfig, new AdPlacement("R_V_Video03_Yd", 4), null, new FragmentToken("YOUR_ADMOB_UNIT_YD"), new KeyToken("YOUR_GAM_UNIT_YD"), null, new AdAccount("YOUR_ACCOUNT_UNIT_YD", 1));
                    break;
                case 2:
                case 3:
                    list = newUser ? AppUtils.buildVideoAds(activity, adConfig, new AdPlacement("R_V_VideoNewUser03_RbHg", 4), null, new FragmentToken("YOUR_ADMOB_UNIT_NEW_USER_RBHG"), new KeyToken("YOUR_GAM_UNIT_NEW_USER_RBHG"), null, new AdAccount("YOUR_ACCOUNT_UNIT_NEW_USER_RBHG", 1)) : AppUtils.buildVideoAds(activity, adConfig, new AdPlacement("R_V_Video03_RbHg", 4), null, new FragmentToken("YOUR_ADMOB_UNIT_RBHG"), new KeyToken("YOUR_GAM_UNIT_RBHG"), null, new AdAccount("YOUR_ACCOUNT_UNIT_RBHG", 1));
                    break;
                default:
                    list = newUser ? AppUtils.buildVideoAds(activity, adConfig, new AdPlacement("R_V_VideoNewUser03", 4), null, new FragmentToken("YOUR_ADMOB_UNIT_NEW_USER"), new KeyToken("YOUR_GAM_UNIT_NEW_USER"), new ValueToken("YOUR_PLACEMENT_ID_NEW_USER"), new AdAccount("YOUR_ACCOUNT_UNIT_NEW_USER", 1)) : AppUtils.buildVideoAds(activity, adConfig, new AdPlacement("R_V_Video03", 4), null, new FragmentToken("YOUR_ADMOB_UNIT_DEFAULT"), new KeyToken("YOUR_GAM_UNIT_DEFAULT"), new ValueToken("YOUR_PLACEMENT_ID_DEFAULT"), new AdAccount("YOUR_ACCOUNT_UNIT_DEFAULT", 1));
                    break;
            }
            adList.addAll(list);
            container.load(activity, adList, AdRequestFactory.create(activity));
            return;
        } else {
            DownloadHelper.decodeToUtf8("", "");
            DownloadHelper.decodeToUtf8("", "");
            MultiDispatcher dispatcher = this.listener;
            if (dispatcher != null) {
                dispatcher.startWorkout(false);
            }
        }
    }
}
