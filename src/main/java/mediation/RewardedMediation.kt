package mediation

import adapter.AdLoader
import android.content.Context
import app.ads.AdAccount

/** The base of a rewarded video source; its listener hears how a load went. */
abstract class RewardedMediation {

    interface RewardedLoadListener : AdLoader.AdLoadCallback {
        fun onLoadError(context: Context, error: AdAccount)
    }
}
