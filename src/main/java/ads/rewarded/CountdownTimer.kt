package ads.rewarded

import mediation.AppOpenMediation
import purchase.PurchaseCallback

/**
 * The Ad Manager app-open ad source that AdLoadRunnable loads for: its config (the unit id is its
 * target), the unit, whether the SDK's request settings are reset first, whether the request is
 * child-directed, its load callback and the listener told of a failure.
 */
class CountdownTimer {
    val tag: String = "AdManagerOpenAd"

    var adUnitId: String = ""

    var reloadOnStart: Boolean = false

    var childDirected: Boolean = false

    var appOpenCallback: OpenAdLoadCallback? = null

    lateinit var adConfig: PurchaseCallback

    lateinit var listener: AppOpenMediation.InterstitialMediationCallback
}
