/*
 * Receives the outcome of a rewarded ad load. A failure is logged and reported to the manager's
 * listener as an AdAccount with code 2. On success the ad is stored in the manager and given the
 * FullScreenCallback, so later show events reach the same listener. The listener is then told of
 * the load, and a PaidEventListener is attached to the stored ad.
 */
package ads.rewarded

import app.ads.AdAccount
import admodel.AdEventInfo
import android.content.Context
import android.os.Build
import app.click.PaidEventListener
import app.dispatch2.MultiDispatcher
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedLoadCallback(
    val adManager: RewardedVideoAdManager,
    val launchOnGPressed: FullScreenCallback,
    val context: Context
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        MultiDispatcher.getInstance().logMessage(
            adManager.tag + ":onAdFailedToLoad:" + loadAdError.code + " -> " + loadAdError.message
        )
        adManager.listener.onAdLoadFailed(
            context,
            AdAccount(
                adManager.tag + ":onAdFailedToLoad errorCode:" + loadAdError.code + " -> " + loadAdError.message,
                2
            )
        )
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        super.onAdLoaded(rewardedAd)
        // Immersive mode is requested only on SDK 35 and above; older devices keep the ad's
        // default behaviour.
        if (Build.VERSION.SDK_INT >= 35) {
            rewardedAd.setImmersiveMode(true)
        }
        // The ad is stored before onAdLoad runs, so isLoaded() already returns true if the
        // listener calls show() straight away.
        adManager.rewardedAd = rewardedAd
        rewardedAd.setFullScreenContentCallback(this.launchOnGPressed)
        MultiDispatcher.getInstance().logMessage(adManager.tag + ":onAdLoaded")
        adManager.listener.onAdLoad(
            this.context,
            null,
            AdEventInfo(
                "AM",
                "RV",
                adManager.adUnitId
            )
        )
        // This reads the manager's field rather than the parameter, so nothing is attached if the
        // field was cleared during the listener call above.
        adManager.rewardedAd?.setOnPaidEventListener(
            PaidEventListener(
                4,
                this.context,
                adManager
            )
        )
    }
}
