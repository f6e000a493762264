/*
 * Relays the full-screen events of a loaded rewarded ad to the manager's listener, and logs each
 * event through MultiDispatcher. Dismissal and failure to show take the same path. AdManager is
 * told of the full-screen dismiss unless the manager's shown flag is set, the listener is told the
 * ad closed, and then the manager is destroyed.
 */
package ads.rewarded

import admodel.AdEventInfo
import android.app.Activity
import android.content.Context
import app.dispatch2.MultiDispatcher
import app.util.AdManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenCallback(
    val context: Context, 
    val adManager: RewardedVideoAdManager, 
    private val activity: Activity
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        adManager.listener.onAdClick(this.context, AdEventInfo("AM", "RV", adManager.adUnitId))
        MultiDispatcher.getInstance().logMessage(adManager.tag + ":onAdClicked")
    }

    override fun onAdDismissedFullScreenContent() {
        MultiDispatcher.getInstance().logMessage(adManager.tag + ":onAdDismissedFullScreenContent")
        // This is the counterpart of the onFullScreenAdShow call in RewardedVideoAdManager.show(),
        // which is skipped under the same shown flag.
        if (!adManager.shown) {
            AdManager.getInstance().onFullScreenAdDismiss(this.context)
        }
        adManager.listener.onAdClosed(this.context)
        // destroy() drops rewardedAd and detaches this callback, so isLoaded() turns false and a
        // fresh load is needed before the next show.
        adManager.destroy(this.activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        MultiDispatcher.getInstance().logMessage(adManager.tag + ":onAdFailedToShowFullScreenContent:" + adError.code + " -> " + adError.message)
        if (!adManager.shown) {
            AdManager.getInstance().onFullScreenAdDismiss(this.context)
        }
        adManager.listener.onAdClosed(this.context)
        adManager.destroy(this.activity)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        MultiDispatcher.getInstance().logMessage(adManager.tag + ":onAdImpression")
    }

    override fun onAdShowedFullScreenContent() {
        MultiDispatcher.getInstance().logMessage(adManager.tag + ":onAdShowedFullScreenContent")
        adManager.listener.onAdShow(this.context)
    }
}
