/*
 * Keeps one main-screen banner and one listener across calls: load records the listener and starts
 * a new request, and showAd later places the banner that loaded last.
 */
package ads

import android.app.Activity
import android.view.ViewGroup
import codec.StringCodec
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/** Loads the main screen's banner and puts it into the screen's ad container. */
object MainAdController {
    private var banner: AdView? = null
    private var listener: BaseAd.Listener? = null

    fun load(activity: Activity, listener: BaseAd.Listener) {
        // Set before the request, so callbacks that fire later reach the most recent caller.
        this.listener = listener
        try {
            val adView = AdView(activity)
            adView.adSize = AdSize.BANNER
            adView.adUnitId = StringCodec.decode("", "")
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    banner = adView
                    // The qualifier reads the object's field rather than load's parameter, so a
                    // later load's listener gets this request's result.
                    this@MainAdController.listener?.onAdLoaded()
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    this@MainAdController.listener?.onAdFailed()
                }

                override fun onAdClicked() {
                    this@MainAdController.listener?.onAdClicked()
                }
            }
            adView.loadAd(AdRequest.Builder().build())
        } catch (e: Throwable) {
            // If building or loading the view throws, the caller's listener is told at once.
            listener.onAdFailed()
        }
    }

    fun showAd(activity: Activity, container: ViewGroup) {
        // Does nothing until a banner has loaded.
        val adView = banner ?: return
        (adView.parent as? ViewGroup)?.removeView(adView)
        container.removeAllViews()
        container.addView(adView)
        listener?.onAdShown()
    }
}
