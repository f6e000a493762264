package billing

import android.content.Context
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams

/** Holds the one store connection and runs store calls once it is connected. */
class SkuDetailsLoader {
    @JvmField
    var billingClient: BillingClient? = null

    /** Connects to the store if it is not yet connected, then runs [task]; a failed connection runs nothing. */
    fun connectAndRun(context: Context, task: Runnable) {
        val client = billingClient ?: BillingClient.newBuilder(context.applicationContext)
            .setListener { _, _ -> }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
            .also { billingClient = it }
        if (client.isReady) {
            task.run()
            return
        }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    task.run()
                } else {
                    log(TAG, "connect error:" + describeCode(billingResult.responseCode))
                }
            }

            override fun onBillingServiceDisconnected() {
                log(TAG, "disconnected")
            }
        })
    }

    companion object {
        const val TAG = "billing"

        private val instance = SkuDetailsLoader()

        @JvmStatic
        fun getInstance(): SkuDetailsLoader = instance

        @JvmStatic
        fun logAction(context: Context, action: String) {
            log(TAG, action)
        }

        @JvmStatic
        fun log(tag: String, status: String) {
            Log.d(tag, status)
        }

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
}
