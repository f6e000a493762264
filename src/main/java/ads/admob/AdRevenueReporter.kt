/*
 * Reports paid ad revenue to Firebase Analytics and to Facebook app events, holding small amounts
 * in SharedPreferences through RevenuePrefs until they reach at least 0.01. reportAdRevenue reads
 * the cached float under taichiTroasCache and then either stores the new sum or reports it and
 * resets the cache to zero.
 */
package ads.admob

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import java.math.BigDecimal
import java.util.Currency

object AdRevenueReporter {

    /**
     * Adds the paid ad value to the cached revenue and reports the total to Firebase
     * and as a Facebook purchase once it reaches 0.01.
     */
    fun reportAdRevenue(context: Context, bundle: Bundle) {
        val value = bundle.getDouble("value").toFloat()
        if (RevenuePrefs.prefs == null) {
            RevenuePrefs.prefs = context.getSharedPreferences("sp_tai_chi", 0)
        }
        // Example: a cache of 0.004 plus a value of 0.007 gives 0.011, which is reported and
        // resets the cache; 0.004 plus 0.003 gives 0.007, which is stored instead. The sum is kept
        // in Float, so float rounding carries into the total.
        val taichiTroasCache: Float = value + RevenuePrefs.prefs!!.getFloat("taichiTroasCache", 0.0f)
        val pd: Double = taichiTroasCache.toDouble()
        if (pd >= 0.01) {
            val payBundle = Bundle().apply {
                putDouble("value", pd)
                putString("currency", "USD")
            }
            FirebaseAnalytics.getInstance(context).logEvent("Total_Ads_Revenue_001", payBundle)
            payBundle.toString()
            logPurchase2(context, pd)
            RevenuePrefs.saveRevenueCache(context, 0.0f)
        } else {
            RevenuePrefs.saveRevenueCache(context, taichiTroasCache)
        }
    }

    /**
     * Sends the value as a Facebook AdImpression event in USD; any exception is printed and
     * swallowed.
     */
    fun logAdImpression(context: Context, value: Double) {
        try {
            val parameters = Bundle().apply {
                putString("fb_currency", "USD")
            }
            AppEventsLogger.newLogger(context).logEvent("AdImpression", value, parameters)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logPurchase2(context: Context, value: Double) {
        try {
            val logger = AppEventsLogger.newLogger(context)
            logger.logPurchase(BigDecimal.valueOf(value), Currency.getInstance("USD"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
