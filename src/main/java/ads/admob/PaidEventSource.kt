package ads.admob

import android.content.Context
import com.google.android.gms.ads.interstitial.InterstitialAd

/** An AdMob interstitial slot whose shown ad reports what it earned (MultiDispatcher.onPaidEvent). */
class PaidEventSource(@JvmField val context: Context, @JvmField val adHolder: AdHolder) {
    /** The loaded interstitial, the unit it came from and the place in the app that shows it. */
    class AdHolder(@JvmField val adUnitId: String?, @JvmField val interstitialAd: InterstitialAd, @JvmField val placement: String?)
}
