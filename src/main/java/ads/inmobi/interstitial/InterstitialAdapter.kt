package ads.inmobi.interstitial

import callback.InterstitialMediationCallback

/**
 * The base of the InMobi interstitial and rewarded source: the placement it loads and the
 * mediation's callback that InMobiInterstitialListener reports to.
 */
abstract class InterstitialAdapter : adapter.InterstitialAdapter() {
    @JvmField
    var placementId: String = ""

    lateinit var listener: InterstitialMediationCallback
}
