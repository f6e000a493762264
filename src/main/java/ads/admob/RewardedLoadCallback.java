package ads.admob;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ads.AdAccount;
import adevents.AdListener;
import admodel.AdEventInfo;
import adpaid.AdCallback;
import app.dispatch2.MultiDispatcher;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
  public final RewardedVideoAd owner;
  public final RewardedFullScreenCallback fullScreenCallback;
  public final Context context;

  public RewardedLoadCallback(RewardedVideoAd owner, RewardedFullScreenCallback fullScreenCallback, Context context) {
    this.owner = owner;
    this.fullScreenCallback = fullScreenCallback;
    this.context = context;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    super.onAdFailedToLoad(loadAdError);
    MultiDispatcher.getInstance().logMessage("AdmobVideo:onAdFailedToLoad:" + loadAdError.getCode() + " -> " + loadAdError.getMessage());
    AdListener adListener = owner.listener;
    StringBuilder innerException = new StringBuilder("AdmobVideo:onAdFailedToLoad errorCode:")
            .append(loadAdError.getCode())
            .append(" -> ").append(loadAdError.getMessage());
    AdAccount adAccount = new AdAccount(innerException.toString(), 2);
    adListener.onAdLoadFailed(context, adAccount);
  }

  @Override
  public void onAdLoaded(RewardedAd ad) {
    super.onAdLoaded(ad);
    if (Build.VERSION.SDK_INT >= 35) {
      ad.setImmersiveMode(true);
    }
    RewardedVideoAd rewardedVideoAd = owner;
    rewardedVideoAd.rewardedAd = ad;
    RewardedAd rewardedAd = rewardedVideoAd.rewardedAd;
    rewardedAd.setFullScreenContentCallback(fullScreenCallback);
    MultiDispatcher.getInstance().logMessage("AdmobVideo:onAdLoaded");
    AdListener adListener = rewardedVideoAd.listener;
    AdEventInfo adEventInfo = new AdEventInfo("A", "RV", rewardedVideoAd.adUnitId);
    adListener.onAdLoaded(context, null, adEventInfo);
    RewardedAd rewardedAd2 = rewardedVideoAd.rewardedAd;
    if (rewardedAd2 != null) {
      AdCallback adPrivacyConfig = new AdCallback(this);
      rewardedAd2.setOnPaidEventListener(adPrivacyConfig);
    }
  }
}
