package ads.admob;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads.AdAccount;
import adevents.AdListener;
import app.dispatch2.MultiDispatcher;
import app.util.AdManager;
import common.AppUtils;
import purchase.PurchaseCallback;

public final class InitRunnable implements Runnable {
  public final RewardedInitCallback parent;
  public final boolean success;

  public InitRunnable(RewardedInitCallback parent, boolean success) {
    this.parent = parent;
    this.success = success;
  }

  @Override
  public void run() {
    if (success) {
      RewardedVideoAd rewardedVideoAd = parent.owner;
      PurchaseCallback config = rewardedVideoAd.config;
      Activity activity = parent.activity;
      Context appContext = activity.getApplicationContext();
      try {
        rewardedVideoAd.adUnitId = (String) config.target;
        RewardedFullScreenCallback fullScreenContentCallback = new RewardedFullScreenCallback(rewardedVideoAd, appContext, activity);
        AdRequest.Builder builder = new AdRequest.Builder();
        boolean voiceMuted = AppUtils.isVoiceMuted(appContext);
        if (voiceMuted || AdManager.isSuppressed(appContext)) {
          rewardedVideoAd.fallbackActive = true;
        } else {
          rewardedVideoAd.fallbackActive = false;
        }
        AdEntryTypes.setChildDirected(rewardedVideoAd.fallbackActive);
        AdRequest adRequest = new AdRequest(builder);
        RewardedAd.load(activity, rewardedVideoAd.adUnitId, adRequest, new RewardedLoadCallback(rewardedVideoAd, fullScreenContentCallback, appContext));
      } catch (Throwable throwable) {
        rewardedVideoAd.listener.onAdLoadFailed(appContext, new AdAccount("AdmobVideo:load exception, please check log", 2));
        MultiDispatcher.getInstance().logException(throwable);
      }
      return;
    }
    AdListener adListener = parent.listener;
    AdAccount adAccount = new AdAccount("AdmobVideo:Admob has not been inited or is initing", 2);
    adListener.onAdLoadFailed(parent.activity, adAccount);
  }
}
