package mediation

import adapter.AdLoader
import admodel.AdRequestParams
import android.app.Activity

/**
 * The base of a full-screen ad source: it loads one ad for a request, tells whether it is loaded,
 * shows it and releases it; describe names the source and its unit.
 */
abstract class AdAdapter {
    abstract fun load(activity: Activity?, adRequest: AdRequestParams, adListener: AdLoader.AdLoadCallback)

    abstract fun isLoaded(): Boolean

    abstract fun show(activity: Activity): Boolean

    abstract fun destroy(activity: Activity)

    abstract fun describe(): String
}
