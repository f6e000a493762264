package ads.admob;

import android.app.Activity;

import adevents.AdListener;

public final class RewardedInitCallback implements InitCallback {
  public final RewardedVideoAd owner;
  public final Activity activity;
  public final AdListener listener;

  public RewardedInitCallback(RewardedVideoAd owner, Activity activity, AdListener listener) {
    this.owner = owner;
    this.activity = activity;
    this.listener = listener;
  }

  @Override
  public void onInitFinished(boolean success) {
    InitRunnable postInit = new InitRunnable(this, success);
    activity.runOnUiThread(postInit);
  }
}
