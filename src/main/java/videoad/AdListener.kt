package videoad

import admodel.AdEventInfo
import android.content.Context
import android.view.View
import app.ads.AdAccount
import mediation.RewardedMediation

/**
 * What a rewarded video source reports to the mediation, under the names that the Ad Manager
 * source uses; a load error is a failed load.
 */
interface AdListener : adevents.AdListener, RewardedMediation.RewardedLoadListener {
    fun onAdLoad(context: Context, adView: View?, info: AdEventInfo) = onAdLoaded(context, adView, info)

    fun onAdClick(context: Context, info: AdEventInfo) = onAdClicked(context, info)

    fun onAdShow(context: Context) = onAdShown(context)

    override fun onLoadError(context: Context, error: AdAccount) = onAdLoadFailed(context, error)
}
