package mediation

import adapter.AdLoader
import android.content.Context
import app.ads.AdAccount

/** The base of an app-open ad source; its callback hears how a load went. */
abstract class AppOpenMediation {

    interface InterstitialMediationCallback : AdLoader.AdLoadCallback {
        fun onLoadError(context: Context, error: AdAccount)
    }
}
