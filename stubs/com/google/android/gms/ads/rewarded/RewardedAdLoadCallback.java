// Stand-in for the Google Mobile Ads SDK (play-services-ads), whose served 19.0.1 has an older API than the code's:
// how a rewarded ad's load ended.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
