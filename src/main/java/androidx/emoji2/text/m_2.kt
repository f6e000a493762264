package androidx.emoji2.text

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.core.text.BidiFormatter
import app.language.MultiLanguageUtil
import app.billing2.BillingManager
import app.log.Logger2
import inapp.SkuQueryCallback
import store.PurchaseHistory

/**
 * The app's own helpers: the current language and its direction, system bars, the network,
 * and small collection helpers. An instance receives the subscription SKU details.
 */
class m_2(val kind: Int = 0) : SkuQueryCallback {

    override fun onQuerySuccess(skuDetailsList: ArrayList<*>?) {
        Logger2.log("query subs_skus success:$skuDetailsList")
        if (!skuDetailsList.isNullOrEmpty()) BillingManager.buildSkuDetails(skuDetailsList as ArrayList<PurchaseHistory>)
    }

    override fun onMessage(errorMessage: String?) { Logger2.log("query subs_skus failed $errorMessage") }

    companion object {
        /** True where the system draws the app edge to edge (Android 15 and later). */
        fun s(): Boolean = Build.VERSION.SDK_INT >= 35

        /** True when the app's language is [language]. */
        fun t(language: String?): Boolean = MultiLanguageUtil.currentLocale.language == language

        /** True when the app's language is written right to left. */
        fun u(): Boolean =
            TextUtils.getLayoutDirectionFromLocale(MultiLanguageUtil.currentLocale) == View.LAYOUT_DIRECTION_RTL

        /** True when the text reads right to left. */
        fun v(text: String): Boolean = BidiFormatter.getInstance().isRtl(text)

        /** Mirrors a view, such as an arrow or an image, when the language is right to left. */
        fun g(view: View) {
            if (u()) view.rotationY = 180f
        }

        /** True when a network is connected. */
        fun r(context: Context?): Boolean {
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            return manager?.activeNetworkInfo?.isConnected == true
        }

        /** Hides the navigation bar until the user swipes it back for a while. */
        @JvmStatic
        fun C(activity: Activity) {
            activity.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

        /** The status bar's height in pixels. */
        fun o(context: Context): Int {
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }

        /** The workout id of a plan level: the plans 1403 and 1404 are levels 0 and 1. */
        fun n(level: Int, context: Context): Long = 1403L + level

        fun <T : Comparable<*>> h(a: T?, b: T?): Int = compareValues(a, b)

        fun <T> V(list: Iterable<T>, comparator: Comparator<in T>): List<T> = list.sortedWith(comparator)

        fun <T> X(items: Iterable<T>): List<T> = items.toList()

        fun <K, V> m(key: K, map: Map<K, V>?): V? = map?.get(key)
    }
}
