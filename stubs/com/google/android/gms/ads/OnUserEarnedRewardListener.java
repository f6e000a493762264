// Stand-in for the Google Mobile Ads SDK's OnUserEarnedRewardListener (play-services-ads 20+; not in the served 19.0.1).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
