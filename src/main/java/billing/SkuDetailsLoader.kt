/*
 * Writes the store calls to Android's debug log under TAG and turns the store's response codes
 * into readable names for those lines and for error messages.
 */
package billing

import android.content.Context
import android.util.Log
import com.android.billingclient.api.BillingClient

/** The log of the store calls, and the names of the store's response codes. */
object SkuDetailsLoader {
    const val TAG = "billing"

    /**
     * The context is not read; only the action text is logged.
     */
    @JvmStatic
    fun logAction(context: Context?, action: String) {
        log(TAG, action)
    }

    @JvmStatic
    fun log(tag: String, status: String) {
        Log.d(tag, status)
    }

    /**
     * Maps each known BillingResponseCode to its constant's name, so the log shows
     * "ITEM_ALREADY_OWNED" rather than a bare number; a code with no case here comes back as its
     * number, e.g. an unlisted 99 gives "99".
     */
    @JvmStatic
    fun describeCode(code: Int): String = when (code) {
        BillingClient.BillingResponseCode.OK -> "OK"
        BillingClient.BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
        BillingClient.BillingResponseCode.ERROR -> "ERROR"
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
        BillingClient.BillingResponseCode.NETWORK_ERROR -> "NETWORK_ERROR"
        else -> code.toString()
    }
}
