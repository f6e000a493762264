package app.tasks

import android.content.Context
import app.billing.loader.SkuDetailsLoader
import app.billing2.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams

/**
 * A job that needs the app's context, run off the main thread. The billing start runs it with
 * [kind] 8: it restores the products that the store says the user owns.
 */
class ContextTask(val context: Context, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        val loader = SkuDetailsLoader.getInstance()
        loader.connect(context, Runnable {
            for (type in listOf(BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS)) {
                val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
                loader.client?.queryPurchasesAsync(params) { result, purchases ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                            .forEach { purchase -> purchase.products.forEach { BillingManager.addPurchase(it) } }
                    }
                }
            }
        })
        return null
    }
}
