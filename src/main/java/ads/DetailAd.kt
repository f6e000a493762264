/*
 * load builds a new AdView on each call and keeps it only once AdMob reports it loaded, so
 * isLoaded and show see a banner only after a success. show moves that view into a container, and
 * release forgets both the banner and the listener.
 */
package ads

import android.app.Activity
import android.view.ViewGroup
import codec.StringCodec
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * The banner of the course screen: loads one, tells its listener, and puts it into the screen's ad
 * container when the screen shows it. One for the process.
 */
open class DetailAd {
    /**
     * Read when each callback fires, so a listener set after load still hears the result; while it
     * is null, reports go nowhere.
     */
    var listener: BaseAd.Listener? = null
    private var banner: AdView? = null

    fun load(activity: Activity) {
        val adView = AdView(activity)
        adView.adSize = AdSize.BANNER
        adView.adUnitId = StringCodec.decode("", "")
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                banner = adView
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
    }

    fun isLoaded(): Boolean = banner != null

    fun show(activity: Activity, container: ViewGroup) {
        // With no loaded banner, show does nothing and sends no onAdShown. A view can have only
        // one parent, so the view is detached from its old one before it goes into the cleared
        // container.
        val adView = banner ?: return
        (adView.parent as? ViewGroup)?.removeView(adView)
        container.removeAllViews()
        container.addView(adView)
        listener?.onAdShown()
    }

    fun release(activity: Activity) {
        banner = null
        listener = null
    }

    companion object {
        @JvmField
        var instance: DetailAd? = null
    }
}
