/*
 * Builds the consume request from the purchase's token and sends it through the loader's store
 * client; the store answers on the callback, where each response code is logged by name and only a
 * code other than OK reaches the failure callback.
 */
package billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import inapp.InitFailedCallback

/** Consumes one purchase through the app's store connection; a failure goes to [callback]. */
class ConsumeTask(
    private val loader: app.billing.loader.SkuDetailsLoader,
    private val purchase: Purchase,
    private val context: Context,
    private val callback: InitFailedCallback
) : Runnable {
    override fun run() {
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // With no client on the loader, nothing is sent and neither the log nor the callback runs.
        loader.client?.consumeAsync(params) { billingResult, _ ->
            val code = billingResult.responseCode
            SkuDetailsLoader.logAction(context, "consume:" + SkuDetailsLoader.describeCode(code))
            if (code != BillingClient.BillingResponseCode.OK) {
                callback.onInitFailed("consume error:" + SkuDetailsLoader.describeCode(code))
            }
        }
    }
}
