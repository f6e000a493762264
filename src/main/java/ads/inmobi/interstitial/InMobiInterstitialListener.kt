/*
 * Forwards InMobi interstitial callbacks to the listener held by an InterstitialAdapter, and logs
 * each event through the MultiDispatcher singleton under the adapter's tag. Fetch and load
 * failures become onAdFailed. A successful load becomes onAdLoaded, display becomes onAdShown,
 * dismissal or failed display becomes onAdClosed, and unlocked rewards become onRewarded. The
 * class holds no state beyond the context and adapter it passes along.
 */
package ads.inmobi.interstitial

import android.content.Context
import app.dispatch2.MultiDispatcher
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import app.ads.AdAccount
import admodel.AdEventInfo

/**
 * Every callback reads adapter.tag for logging, and the listener calls also pass this context.
 */
class InMobiInterstitialListener(
    @JvmField val context: Context,
    @JvmField val adapter: InterstitialAdapter
) :
    InterstitialAdEventListener() {

    override fun onAdClicked(inMobiInterstitial: InMobiInterstitial, map: Map<Any?, Any?>?) {
        MultiDispatcher.getInstance().logMessage("${adapter.tag}:onAdClicked")
        adapter.listener.onAdClicked(context, AdEventInfo("IM", "RV", adapter.placementId))
    }

    override fun onAdDismissed(inMobiInterstitial: InMobiInterstitial) {
        MultiDispatcher.getInstance().logMessage("${adapter.tag}:onAdDismissed")
        adapter.listener.onAdClosed(context)
    }

    /**
     * A failed display is reported through onAdClosed, just like a dismissal, so the listener does
     * not get a separate failure event here.
     */
    override fun onAdDisplayFailed(inMobiInterstitial: InMobiInterstitial) {
        MultiDispatcher.getInstance().logMessage("${adapter.tag}:onAdDisplayFailed")
        adapter.listener.onAdClosed(context)
    }

    override fun onAdDisplayed(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
        MultiDispatcher.getInstance().logMessage("${adapter.tag}:onAdDisplayed")
        adapter.listener.onAdShown(context)
    }

    override fun onAdFetchFailed(
        inMobiInterstitial: InMobiInterstitial,
        inMobiAdRequestStatus: InMobiAdRequestStatus
    ) {
        // The same composed string goes to the listener inside AdAccount and then to the log, so
        // both carry identical text.
        val error = "${adapter.tag}:onAdFetchFailed, errorCode: ${inMobiAdRequestStatus.statusCode} ${inMobiAdRequestStatus.message}"
        adapter.listener.onAdFailed(context, AdAccount(error, 2))
        MultiDispatcher.getInstance().logMessage(error)
    }

    /**
     * Only logged, because the listener hears that the ad is ready from onAdLoadSucceeded.
     */
    override fun onAdFetchSuccessful(
        inMobiInterstitial: InMobiInterstitial,
        infoMeta: AdMetaInfo
    ) {
        MultiDispatcher.getInstance().logMessage("${adapter.tag}:onAdFetchSuccessful")
    }

    /**
     * Notifies with the error encountered when the ad fails to load.
     */
    override fun onAdLoadFailed(
        ad: InMobiInterstitial,
        status: InMobiAdRequestStatus
    ) {
        // This builds the same message shape as onAdFetchFailed, but with the load event's name.
        val error = "${adapter.tag}:onAdLoadFailed, errorCode: ${status.statusCode} ${status.message}"
        adapter.listener.onAdFailed(context, AdAccount(error, 2))
        MultiDispatcher.getInstance().logMessage(error)
    }

    override fun onAdLoadSucceeded(
        inMobiInterstitial: InMobiInterstitial,
        adMetaInfo: AdMetaInfo
    ) {
        MultiDispatcher.getInstance().logMessage("${adapter.tag}:onAdLoadSucceeded")
        // No ad object is handed over, only the event info built from the adapter's placement id.
        adapter.listener.onAdLoaded(context, null, AdEventInfo("IM", "RV", adapter.placementId))
    }

    override fun onAdWillDisplay(inMobiInterstitial: InMobiInterstitial) {
        MultiDispatcher.getInstance().logMessage("${adapter.tag}:onAdWillDisplay")
    }

    /**
     * The reward map is ignored, and the listener is told only that a reward happened.
     */
    override fun onRewardsUnlocked(inMobiInterstitial: InMobiInterstitial, map: Map<Any?, Any?>?) {
        MultiDispatcher.getInstance().logMessage("${adapter.tag}:onRewardsUnlocked")
        adapter.listener.onRewarded(context)
    }

    override fun onUserLeftApplication(inMobiInterstitial: InMobiInterstitial) {
        MultiDispatcher.getInstance().logMessage("${adapter.tag}:onUserLeftApplication")
    }
}
