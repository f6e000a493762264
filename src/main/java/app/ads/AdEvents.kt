package app.ads

import admodel.AdRequestParams
import ads.admob.AdEntryTypes
import android.app.Activity
import android.os.Bundle
import app.splash.SdkInitializer
import bus.EventBus
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import common.AppUtils
import listener.AdListeners.AdEventListener
import purchase.PurchaseCallback
import text.token.StringToken

/**
 * The base of the app's full-screen ad slots. A slot fills its list of ad requests (fillAds), tries
 * them in order until one loads, and shows that ad, telling its callback, and the screen's listener,
 * how it went: onFinished when no ad was shown, onAdFinished(true) once a shown ad is closed.
 */
abstract class AdEvents {

    /** What a screen that waits on a slot's ad hears from it. */
    interface AdCallback {
        fun onAdShow()

        fun onAdLoad(success: Boolean)

        fun onAdDismiss()

        fun onAdFinish(finished: Boolean)
    }

    /** The key under which the slot's events are told (set by the splash loader). */
    open var tag: String = ""
    var callback: app.ads.AdCallback? = null
    var listener: AdCallback? = null
    var pendingId: String = ""
    var disabled = false
    var isShown = false

    private var ad: InterstitialAd? = null
    private var loading = false
    private var showWhenLoaded: Activity? = null

    open fun getSlotName(): String = tag

    open fun isAllowed(activity: Activity): Boolean = activity.isAdAllowedInActivity()

    open fun shouldRequest(activity: Activity): Boolean = isAllowed(activity)

    abstract fun fillAds(activity: Activity, adList: AdList): AdList

    open fun isReady(activity: Activity?): Boolean = activity != null && ad != null

    open fun canShow(activity: Activity): Boolean = isReady(activity)

    fun hasAd(activity: Activity): Boolean = canShow(activity)

    fun isLoading(activity: Activity): Boolean = loading

    /** Starts loading unless an ad is loaded or loading, or the slot may not ask for one. */
    fun preload(activity: Activity) {
        if (loading || ad != null || !shouldRequest(activity)) return
        loading = true
        load(activity, fillAds(activity, AdList()), 0)
    }

    private fun load(activity: Activity, requests: AdList, index: Int) {
        if (index >= requests.size) {
            loading = false
            listener?.onAdLoad(false)
            callback?.onLoadResult(false)
            if (showWhenLoaded != null) {
                showWhenLoaded = null
                callback?.onFinished()
            }
            return
        }
        val unitId = requests[index].config.target as String
        InterstitialAd.load(activity, unitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(loaded: InterstitialAd) {
                loading = false
                ad = loaded
                isShown = false
                listener?.onAdLoad(true)
                callback?.onLoadResult(true)
                showWhenLoaded?.let {
                    showWhenLoaded = null
                    showLoaded(it)
                }
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                load(activity, requests, index + 1)
            }
        })
    }

    open fun show(activity: Activity?) {
        if (activity != null) skipAd(activity)
    }

    /** Shows the loaded ad, or loads one and shows it once loaded; with none, the callback finishes. */
    open fun skipAd(activity: Activity) {
        if (isReady(activity)) {
            showLoaded(activity)
        } else if (!shouldRequest(activity)) {
            callback?.onFinished()
        } else {
            showWhenLoaded = activity
            preload(activity)
        }
    }

    fun showLoaded(activity: Activity?) {
        present(activity ?: return, null)
    }

    fun showWithListener(activity: Activity, eventListener: AdEventListener) {
        present(activity, eventListener)
    }

    /** Hands the loaded ad to the screen, as AdManager.showAd asks. */
    fun dismiss(activity: Activity) = showLoaded(activity)

    private fun present(activity: Activity, eventListener: AdEventListener?) {
        val shown = ad
        if (shown == null) {
            eventListener?.b(false)
            callback?.onAdFinished(false)
            return
        }
        shown.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                isShown = true
                eventListener?.b(true)
                listener?.onAdShow()
                callback?.onAdShown()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                release(activity)
                eventListener?.b(false)
                listener?.onAdFinish(false)
                callback?.onAdFinished(false)
            }

            override fun onAdDismissedFullScreenContent() {
                release(activity)
                if (tag.isNotEmpty()) EventBus.get(tag).post(true)
                listener?.onAdDismiss()
                listener?.onAdFinish(true)
                callback?.onAdFinished(true)
            }
        })
        shown.show(activity)
    }

    fun release(activity: Activity) {
        ad = null
        loading = false
        showWhenLoaded = null
    }

    /** One interstitial request for each source that the placement names, in the order given. */
    fun buildInterstitialAds(
        activity: Activity,
        config: String,
        placement: AdPlacement,
        adMobId: StringToken?,
        adxId: StringToken?,
        amazonId: StringToken?,
        adManagerId: StringToken?,
        yandexId: StringToken?,
        account: AdAccount
    ): AdList = AppUtils.buildInterstitialAds(activity, config, placement, adMobId, adxId, amazonId, adManagerId, yandexId, account)
}

fun AppUtils.buildInterstitialAds(
    activity: Activity,
    config: String,
    placement: AdPlacement,
    adMobId: StringToken? = null,
    adxId: StringToken? = null,
    amazonId: StringToken? = null,
    adManagerId: StringToken? = null,
    yandexId: StringToken? = null,
    account: AdAccount
): AdList {
    return adRequests(AdEntryTypes.INTERSTITIAL, placement, listOfNotNull(adMobId, adxId, amazonId, adManagerId, yandexId))
}

/** One request of the given entry type for each source id, in the order given, tagged with the placement's key. */
internal fun adRequests(type: Int, placement: AdPlacement, ids: List<StringToken>): AdList {
    val ads = AdList()
    for (id in ids) {
        val request = PurchaseCallback(id.text)
        (request.extra as Bundle).putString("ad_position_key", placement.positionKey)
        ads.add(AdRequestParams(type, id.text, request))
    }
    return ads
}

fun Activity.isAdAllowedInActivity(): Boolean = SdkInitializer.isAdAllowedInActivity(this)

fun Activity.isActivityAlive(): Boolean = AppUtils.isActivityAlive(this)
