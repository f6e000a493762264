package ads.rewarded

import mediation.NativeMediation
import purchase.PurchaseCallback

/**
 * The Ad Manager native ad source that AdLoadRunnable loads for: its config (the unit id is its
 * target), the unit, whether several images are asked for, and the listener told of a failure.
 */
class NativeAdHolder {
    val tag: String = "AdManagerNative"

    var adUnitId: String = ""

    var multipleImages: Boolean = false

    lateinit var adConfig: PurchaseCallback

    lateinit var listener: NativeMediation.AdLoadListener
}
