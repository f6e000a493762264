/*
 * Adapter that loads and shows a rewarded video. load() takes the listener and flags from the
 * request's config and starts SDK setup through AdEntryTypes with a RewardedInitListener. Load
 * results then arrive through callbacks that fill rewardedAd. isLoaded() and show() lock on the
 * instance, show() hands the ad a RewardedShowCallback, and destroy() drops the ad. listener and
 * adConfig are lateinit, so load() must succeed before any callback reads them.
 */
package ads.rewarded

import app.ads.AdAccount
import admodel.AdRequestParams
import ads.admob.AdEntryTypes
import android.app.Activity
import android.os.Bundle
import app.dispatch2.MultiDispatcher
import app.util.AdManager
import com.google.android.gms.ads.rewarded.RewardedAd
import mediation.AdAdapter
import adapter.AdLoader
import purchase.PurchaseCallback
import reward.RewardedShowCallback
import videoad.AdListener

/**
 * RewardedVideo provider
 */
class RewardedVideoAdManager : AdAdapter() {
     /**
      * Starts empty; describe() and every AdEventInfo report use it as it stands.
      */
     var adUnitId: String = ""

     val tag: String = "AdManagerVideo"

     /**
      * While true, show() and the dismiss and failure callbacks skip AdManager's full-screen show
      * and dismiss notifications.
      */
     var shown: Boolean = false

     var rewardedAd: RewardedAd? = null

     /**
      * It is assigned only when load() gets both an activity and a config. Reading it earlier
      * throws UninitializedPropertyAccessException.
      */
     lateinit var listener: AdListener

     lateinit var adConfig: PurchaseCallback

     var childDirected: Boolean = false

     var commonConfig: String? = null
     var skipInit: Boolean = false

    override fun load(
        activity: Activity?,
        adRequest: AdRequestParams,
        adListener: AdLoader.AdLoadCallback
    ) {
        MultiDispatcher.getInstance().logMessage("$tag:load")
        // A null activity or a null config falls through to the failure report with code 2 at the
        // end of the method.
        if (activity != null) {
            val config = adRequest.adConfig
            if (config != null) {
                listener = adListener as AdListener
                adConfig = config

                val bundle = config.extra as Bundle?
                if (bundle != null) {
                    // getBoolean and getString return their defaults (false and "") when a key is
                    // absent. adConfig.extra is the same bundle that was just checked.
                    childDirected = bundle.getBoolean("ad_for_child")
                    commonConfig = (adConfig.extra as Bundle).getString("common_config", "")
                    skipInit = (adConfig.extra as Bundle).getBoolean("skip_init")
                }

                if (childDirected) {

                    // prepare() runs before initialize() only for child-directed requests.
                    AdEntryTypes.prepare()
                }

                // The early return skips the failure report; the real load result reaches the
                // listener later through callbacks.
                AdEntryTypes.initialize(activity, skipInit, RewardedInitListener(activity, this, listener))
                return
            }
        }
        (adListener as AdListener).onAdLoadFailed(activity, AdAccount(tag + ":Please check params is right.", 2))
    }

    @Synchronized
    override fun isLoaded(): Boolean {
        return this.rewardedAd != null
    }

    override fun show(activity: Activity): Boolean {
        return synchronized(this) {
            try {
                // If there is no ad, the call returns false without calling AdManager.
                if (rewardedAd == null) {
                    return@synchronized false
                }
                if (!this.shown) {
                    AdManager.getInstance().onFullScreenAdShow(activity)
                }
                val applicationContext = activity.applicationContext
                // The show callback gets the application context, so it does not hold the
                // activity.
                this.rewardedAd?.show(activity, RewardedShowCallback(applicationContext,this))
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    override fun destroy(activity: Activity) {
        try {
            // The callback is cleared first so this ad stops sending events. Errors are logged and
            // not rethrown.
            this.rewardedAd?.fullScreenContentCallback = null
            this.rewardedAd = null
            MultiDispatcher.getInstance().logMessage("$tag:destroy")
        } catch (e: Throwable) {
            MultiDispatcher.getInstance().logException(e)
        }
    }

    override fun describe(): String {
        // With the default empty ad unit id, this gives "AdManagerVideo@".
        return "$tag@$adUnitId"
    }
}
