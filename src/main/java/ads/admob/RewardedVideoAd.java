package ads.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import adbase.AdAdapter;
import adapter.AdLoader;
import app.ads.AdAccount;
import adevents.AdListener;
import admodel.AdRequestParams;
import app.dispatch.ServiceAdapter;
import app.dispatch2.MultiDispatcher;
import app.util.AdManager;
import purchase.PurchaseCallback;

public final class RewardedVideoAd extends AdAdapter {
  public String adUnitId;
  public PurchaseCallback config;
  public AdListener listener;
  public boolean skipInit;
  public boolean fallbackActive = false;
  public RewardedAd rewardedAd;
  public boolean childDirected;
  public String commonConfig;

  @Override
  public void destroy(Activity activity) {
    try {
      if (this.rewardedAd != null) {
        this.rewardedAd.setFullScreenContentCallback(null);
        this.rewardedAd = null;
      }
      MultiDispatcher.getInstance().logMessage("AdmobVideo:destroy");
    } catch (Throwable e) {
      MultiDispatcher.getInstance().logException(e);
    }
  }

  @Override
  public String describe() {
    return ServiceAdapter.appendEncoded(adUnitId, new StringBuilder("AdmobVideo@"));
  }

  @Override
  public void load(Activity activity, AdRequestParams params, AdLoader.AdLoadCallback callback) {
    MultiDispatcher.getInstance().logMessage("AdmobVideo:load");
    if (activity == null || params.config == null) {
      AdListener l = (AdListener) callback;
      AdAccount adAccount = new AdAccount("AdmobVideo:Please check params is right.", 2);
      l.onAdLoadFailed(activity, adAccount);
      return;
    }
    this.listener = (AdListener) callback;
    this.config = params.config;
    if (this.config.extra != null) {
      childDirected = ((Bundle) this.config.extra).getBoolean("ad_for_child");
      commonConfig = ((Bundle) this.config.extra).getString("common_config", "");
      skipInit = ((Bundle) this.config.extra).getBoolean("skip_init");
    }
    if (childDirected) {
      AdEntryTypes.prepare();
    }
    AdEntryTypes.initialize(activity, skipInit, new RewardedInitCallback(this, activity, listener));
  }


  @Override
  public boolean isReady() {
    synchronized (this) {
      return rewardedAd != null;
    }
  }

  @Override
  public boolean show(Activity activity) {
    boolean realShow = false;
    synchronized (this) {
      try {
        if (this.rewardedAd != null) {
          if (!fallbackActive) {
            AdManager.getInstance().onShow(activity);
          }
          Context appContext = activity.getApplicationContext();
          this.rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
              MultiDispatcher.getInstance().logMessage("AdmobVideo:onRewarded");
             listener.onRewarded(appContext);
            }
          });
          realShow = true;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return realShow;
  }
}
