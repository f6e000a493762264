package ads.rewarded

import android.content.Context
import app.ads.AdAccount
import app.dispatch2.MultiDispatcher
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/** Load callback of one app-open ad: a failure is told to the source's listener. */
class OpenAdLoadCallback(val adSource: CountdownTimer, val context: Context) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        val error = adSource.tag + ":onAdFailedToLoad errorCode:" + loadAdError.code + " -> " + loadAdError.message
        MultiDispatcher.getInstance().logMessage(error)
        adSource.listener.onLoadError(context, AdAccount(error, 2))
    }
}
