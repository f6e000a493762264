/*
 * Serves as the task that connect queues for a purchase. When run, it builds the flow's params,
 * adding the account and profile ids only when they aren't empty, and launches the flow. A launch
 * error or a connection failure clears the loader's pendingListener and goes to handler. A
 * launched flow's result comes back through the loader's onPurchasesUpdated.
 */
package app.billing.loader

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import inapp.InitFailedCallback
import purchase.PurchaseCallback as PurchaseResultHandler

/** Once the billing client is connected, opens the store's purchase flow for [products]; failures go to [handler]. */
class SkuLoadCallback(
    val loader: SkuDetailsLoader,
    val products: List<BillingFlowParams.ProductDetailsParams>,
    val obfuscatedAccountId: String,
    val context: Context,
    val obfuscatedProfileId: String,
    val activity: Activity,
    val handler: PurchaseResultHandler
) : Runnable, InitFailedCallback {

    override fun run() {
        val builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(products)
        if (obfuscatedAccountId.isNotEmpty()) builder.setObfuscatedAccountId(obfuscatedAccountId)
        if (obfuscatedProfileId.isNotEmpty()) builder.setObfuscatedProfileId(obfuscatedProfileId)
        // Having no client is reported as a failed connection.
        val result = loader.client?.launchBillingFlow(activity, builder.build()) ?: return onInitFailed("no billing client")
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            // Cleared so that a later onPurchasesUpdated doesn't also answer this failed flow.
            loader.pendingListener = null
            handler.onPurchaseFailed("${result.responseCode} # ${result.debugMessage}")
        }
    }

    override fun onInitFailed(message: String?) {
        loader.pendingListener = null
        handler.onInitFailed(message)
    }
}
