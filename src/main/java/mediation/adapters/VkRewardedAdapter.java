/*
 * Loads and shows one rewarded video for a numeric slot id, forwarding the SDK's events to the
 * mediation listener and to AdManager. load checks its inputs and the mute state, creates the
 * RewardedVideoAd with a listener and starts loading. The SDK's onLoad sets adLoaded, which both
 * isReady and show require. show and destroy lock on the adapter. AdManager is told onAdShowing
 * before a show, and onAdClosed when the ad is dismissed, fails to show or throws.
 */
package mediation.adapters;

import app.dispatch.ServiceAdapter;

import app.dispatch2.MultiDispatcher;

import app.ads.AdAccount;

import admodel.AdEventInfo;
import admodel.AdRequestParams;

import app.click.VkAdError;

import app.util.AdManager;

import common.AppUtils;

import mediation.base.AdAdapter;
import adapter.AdLoader;

import mediation.listeners.AdListener;

import vk.errors.AdLoadError;
import vk.rewarded.Reward;
import vk.rewarded.RewardedVideoAd;

import android.app.Activity;

public final class VkRewardedAdapter extends AdAdapter {
    public RewardedVideoAd rewardedAd;
    public String placementId;
    /**
     * Set true only by the SDK's onLoad and never reset in this class; destroy nulls rewardedAd
     * instead, which is enough to make isReady false.
     */
    public boolean adLoaded = false;

    /**
     * A null activity or purchaseCallback ends the load with a failure reported through the
     * listener, and so does a muted device. The listener must be a non-null AdListener, since it
     * is cast and called directly.
     */
    @Override
    public final void load(Activity activity, AdRequestParams requestParams, AdLoader.AdLoadCallback mediationListener) {
        MultiDispatcher.getInstance().logMessage("VKVideo:load");
        if (activity == null
                || requestParams.purchaseCallback == null) {
            AdListener adListener = (AdListener) mediationListener;
            adListener.onFailure(activity, new AdAccount("VKVideo:Please check params is right.", 2));
            return;
        }

        if (AppUtils.isVoiceMuted(activity)) {
            AdListener adListener = (AdListener) mediationListener;
            adListener.onFailure(activity, new AdAccount("VKVideo:not support mute!", 2));
            return;
        }

        if (!AdTypeFlags.initialized) {
            AdTypeFlags.initialized = true;
        }

        try {
            String serverKey = (String) requestParams.purchaseCallback.target;
            placementId = serverKey;
            // A non-numeric target throws NumberFormatException, which the catch below reports as
            // a load exception.
            int slotId = Integer.parseInt(placementId);
            rewardedAd = new RewardedVideoAd(slotId, activity.getApplicationContext());

            AdListener adListener = (AdListener) mediationListener;
            rewardedAd.listener = new RewardedVideoAd.Listener() {
                @Override
                public void onClick(RewardedVideoAd ad) {
                    adListener.onClick(activity, new AdEventInfo("VK", "RV", placementId));
                    MultiDispatcher.getInstance().logMessage("VKVideo:onClick");
                }

                // Dismissal and the failed-show case below both end AdManager's showing state and
                // report onDismiss, so the caller sees a failed show as a closed ad.
                @Override
                public void onDismiss(RewardedVideoAd ad) {
                    AdManager.getInstance().onAdClosed(activity);
                    adListener.onDismiss(activity);
                    MultiDispatcher.getInstance().logMessage("VKVideo:onDismiss");
                }

                @Override
                public void onDisplay(RewardedVideoAd ad) {
                    MultiDispatcher.getInstance().logMessage("VKVideo:onDisplay");
                    adListener.onDisplay(activity);
                }

                @Override
                public void onFailedToShow(RewardedVideoAd ad) {
                    AdManager.getInstance().onAdClosed(activity);
                    adListener.onDismiss(activity);
                    MultiDispatcher.getInstance().logMessage("VKVideo:onFailedToShow");
                }

                @Override
                public void onLoad(RewardedVideoAd ad) {
                    adLoaded = true;
                    // A rewarded ad has no view, so null is passed in its place.
                    adListener.onLoad(activity, null, new AdEventInfo("VK", "RV", placementId));
                    MultiDispatcher.getInstance().logMessage("VKVideo:onLoad");
                }

                @Override
                public void onNoAd(AdLoadError reason, RewardedVideoAd ad) {
                    adListener.onFailure(activity, new AdAccount("VKVideo:onNoAd errorCode:" + ((VkAdError) reason).code + " " + ((VkAdError) reason).message, 2));
                    MultiDispatcher.getInstance().logMessage("VKVideo:onNoAd errorCode:" + ((VkAdError) reason).code + " " + ((VkAdError) reason).message);
                }

                @Override
                public void onReward(Reward reward, RewardedVideoAd ad) {
                    MultiDispatcher.getInstance().logMessage("VKVideo:onReward");
                    adListener.onReward(activity);
                }
            };
            rewardedAd.load();
        } catch (Throwable e) {
            AdListener adListener2 = (AdListener) mediationListener;
            adListener2.onFailure(activity, new AdAccount("VKVideo:load exception, please check log", 2));
            MultiDispatcher.getInstance().logException(e);
        }
    }

    @Override
    public final boolean isReady() {
        synchronized (this) {
            return rewardedAd != null && adLoaded;
        }
    }

    /**
     * Returns true once the SDK's show has been called, not once the ad is on screen. With no
     * loaded ad it returns false and leaves AdManager untouched. If show throws, onAdClosed undoes
     * onAdShowing and the method returns false.
     */
    @Override
    public final boolean show(Activity activity) {
        synchronized (VkRewardedAdapter.this) {
            try {
                if (rewardedAd != null && adLoaded) {
                    AdManager.getInstance().onAdShowing(activity);
                    rewardedAd.show();
                    return true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                AdManager.getInstance().onAdClosed(activity);
                return false;
            }
            return false;
        }
    }

    /**
     * Clears the listener field, destroys the ad and drops it, all under the adapter's lock; a
     * second call finds rewardedAd null and only logs.
     */
    @Override
    public final void destroy(Activity activity) {
        synchronized (VkRewardedAdapter.this) {
            try {
                if (rewardedAd != null) {
                    rewardedAd.listener = null;
                    rewardedAd.destroy();
                    rewardedAd = null;
                }
                MultiDispatcher.getInstance().logMessage("VKVideo:destroy");
            } catch (Throwable t) {
                MultiDispatcher.getInstance().logException(t);
            }
        }
    }

    /**
     * Built the same way as the other tags: the VKVideo@ prefix plus placementId through
     * ServiceAdapter.appendEncoded.
     */
    @Override
    public final String adTag() {
        StringBuilder builder = new StringBuilder();
        builder.append("VKVideo@");
        return ServiceAdapter.appendEncoded(placementId, builder);
    }
}
