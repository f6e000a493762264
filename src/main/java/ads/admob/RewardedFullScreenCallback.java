package ads.admob;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import adevents.AdListener;
import admodel.AdEventInfo;
import app.dispatch2.MultiDispatcher;
import app.util.AdManager;

public final class RewardedFullScreenCallback extends FullScreenContentCallback {
  public final RewardedVideoAd owner;
  public final Context context;
  public final Activity activity;

  public RewardedFullScreenCallback(RewardedVideoAd owner, Context context, Activity activity) {
    this.owner = owner;
    this.context = context;
    this.activity = activity;
  }

  @Override
  public void onAdClicked() {
    super.onAdClicked();
    RewardedVideoAd rewardedVideoAd = owner;
    AdListener adListener = rewardedVideoAd.listener;
    AdEventInfo adEventInfo = new AdEventInfo("A", "RV", rewardedVideoAd.adUnitId);
    adListener.onAdClicked(context, adEventInfo);
    MultiDispatcher.getInstance().logMessage("AdmobVideo:onAdClicked");
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    MultiDispatcher.getInstance().logMessage("AdmobVideo:onAdDismissedFullScreenContent");
    RewardedVideoAd rewardedVideoAd = owner;
    if (!rewardedVideoAd.fallbackActive) {
      AdManager.getInstance().onDismiss(context);
    }
    rewardedVideoAd.listener.onAdClosed(context);
    rewardedVideoAd.destroy(activity);
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    super.onAdFailedToShowFullScreenContent(adError);
    RewardedVideoAd rewardedVideoAd = owner;
    if (!rewardedVideoAd.fallbackActive) {
      AdManager.getInstance().onDismiss(context);
    }
    MultiDispatcher.getInstance().logMessage("AdmobVideo:onAdFailedToShowFullScreenContent:" + adError.getCode() + " -> " + adError.getMessage());
    rewardedVideoAd.listener.onAdClosed(context);
    rewardedVideoAd.destroy(activity);
  }

  @Override
  public void onAdImpression() {
    super.onAdImpression();
    MultiDispatcher.getInstance().logMessage("AdmobVideo:onAdImpression");
  }

  @Override
  public void onAdShowedFullScreenContent() {
    MultiDispatcher.getInstance().logMessage("AdmobVideo:onAdShowedFullScreenContent");
    RewardedVideoAd rewardedVideoAd = owner;
    rewardedVideoAd.listener.onAdShowed(context);
  }
}
