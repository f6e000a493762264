package app.click

import ads.admob.AdEntryTypes
import ads.rewarded.RewardedVideoAdManager
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Reports what a shown ad earned; kind picks the ad source (4: the Ad Manager rewarded video),
 * with its unit and the place in the app that asked for it.
 */
class PaidEventListener(val kind: Int, val context: Context, val target: Any) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        when (kind) {
            4 -> {
                val adManager = target as RewardedVideoAdManager
                val placement = (adManager.adConfig.extra as Bundle?)?.getString("ad_position_key")
                AdEntryTypes.reportPaidEvent(context, value, adManager.adUnitId, "", adManager.tag, placement)
            }
        }
    }
}
