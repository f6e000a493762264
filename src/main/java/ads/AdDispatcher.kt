package ads

import android.app.Activity
import android.view.ViewGroup
import codec.StringCodec
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * The native ad of the workout screens: showAd loads a new one; once it has loaded, the listener
 * is told (onAdLoaded) and showNativeAd puts it into the screen's container (onAdShown). A failed
 * load tells the listener onAdFailed.
 */
object AdDispatcher {
    @JvmField
    var listener: BaseAd.Listener? = null
    private var ad: AdView? = null

    @JvmStatic
    fun setListener(listener: BaseAd.Listener?) {
        this.listener = listener
    }

    @JvmStatic
    fun showAd(activity: Activity) {
        try {
            val adView = AdView(activity)
            adView.adSize = AdSize.BANNER
            adView.adUnitId = StringCodec.decode("", "")
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    ad = adView
                    listener?.onAdLoaded()
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    listener?.onAdFailed()
                }

                override fun onAdClicked() {
                    listener?.onAdClicked()
                }
            }
            adView.loadAd(AdRequest.Builder().build())
        } catch (e: Throwable) {
            listener?.onAdFailed()
        }
    }

    /** Puts the loaded ad into [container]; with none loaded yet, the load's answer comes later. */
    @JvmStatic
    fun showNativeAd(activity: Activity, container: ViewGroup) {
        val adView = ad ?: return
        (adView.parent as? ViewGroup)?.removeView(adView)
        container.removeAllViews()
        container.addView(adView)
        listener?.onAdShown()
    }
}
