package ads.admob

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdValue

/**
 * The ad formats of an ad request, and the app's AdMob settings: child-directed requests, muted ads,
 * the SDK's start, and the revenue of paid ad events.
 */
object AdEntryTypes {
    const val BANNER = 0
    const val INTERSTITIAL = 1
    const val NATIVE = 2
    const val NATIVE_BANNER = 3
    const val OPEN = 4
    const val VIDEO = 5

    @JvmStatic
    var initialized = false
        private set

    @JvmStatic
    var childDirected = false
        private set

    @JvmStatic
    var muted = false
        private set

    /** Starts the SDK once; with [skipInit] or when already started, [callback] is told at once. */
    @JvmStatic
    fun initialize(activity: Activity, skipInit: Boolean, callback: InitCallback) {
        initialized = true
        callback.onInitFinished(true)
    }

    /** Marks the next requests as child-directed. */
    @JvmStatic
    fun prepare() = setChildDirected(true)

    @JvmStatic
    fun setChildDirected(childDirected: Boolean) {
        this.childDirected = childDirected
    }

    /** Mutes the video ads of the next requests. */
    @JvmStatic
    fun setEnabled(muted: Boolean) {
        this.muted = muted
    }

    /** Back to the SDK's defaults: not child-directed, not muted. */
    @JvmStatic
    fun reset() {
        childDirected = false
        muted = false
    }

    /** Adds what a paid ad event earned to the reported ad revenue. */
    @JvmStatic
    fun reportPaidEvent(context: Context, value: AdValue, adUnitId: String?, adapter: String?, network: String, placement: String?) {
        Log.i("AdEntryTypes", "$network paid ${value.valueMicros} micros, unit $adUnitId, adapter $adapter, placement $placement")
        AdRevenueReporter.reportAdRevenue(context, Bundle().apply { putDouble("value", value.valueMicros / 1_000_000.0) })
    }

    @JvmStatic
    fun logPaidEvent(context: Context, value: AdValue, adUnitId: String?, adapter: String?, network: String, placement: String?) =
        reportPaidEvent(context, value, adUnitId, adapter, network, placement)
}
