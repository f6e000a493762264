package mediation

import adapter.AdLoader
import android.content.Context
import app.ads.AdAccount

/** The base of a native ad source; its listener hears how a load went. */
abstract class NativeMediation {

    interface AdLoadListener : AdLoader.AdLoadCallback {
        fun onLoadFailed(context: Context, error: AdAccount)
    }
}
