package billinghelper

import android.content.Context

/** A store query for product details: the context that its log names, and who hears the answer. */
class SkuDetailsRequest(@JvmField val context: Context?, @JvmField val callback: Callback) {
    interface Callback {
        fun onSkuDetailsLoaded(list: ArrayList<*>?)
        fun onSkuDetailsFailed(message: String)
    }
}
