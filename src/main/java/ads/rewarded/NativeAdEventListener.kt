package ads.rewarded

import android.content.Context
import app.ads.AdAccount
import app.dispatch2.MultiDispatcher
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** The events of one native ad load: a failure is told to the source's listener. */
class NativeAdEventListener(val context: Context, val adSource: NativeAdHolder) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        val message = adSource.tag + ":onAdFailedToLoad errorCode:" + error.code + " -> " + error.message
        MultiDispatcher.getInstance().logMessage(message)
        adSource.listener.onLoadFailed(context, AdAccount(message, 2))
    }
}
