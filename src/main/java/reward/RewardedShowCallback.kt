/*
 * Relays the Google Mobile Ads earned-reward callback: it logs the manager's tag plus
 * ":onRewarded" through MultiDispatcher, then tells the manager's listener that the reward was
 * earned, passing the held context.
 */
package reward

import ads.rewarded.RewardedVideoAdManager
import android.content.Context
import app.dispatch2.MultiDispatcher
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/** Tells the rewarded video's listener that the user earned the reward. */
class RewardedShowCallback(val context: Context, val adManager: RewardedVideoAdManager) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        MultiDispatcher.getInstance().logMessage(adManager.tag + ":onRewarded")
        adManager.listener.onRewarded(context)
    }
}
