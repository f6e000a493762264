package app.skus

import android.content.Context
import app.billing.loader.SkuDetailsLoader
import app.callback.SkuDetailsCallback
import com.android.billingclient.api.BillingClient
import inapp.InitFailedCallback

/** Once the billing client is connected, asks it whether [feature] is supported; a no goes to [callback]. */
class FeatureCheckTask(
    val loader: SkuDetailsLoader,
    val feature: String,
    val callback: SkuDetailsCallback,
    val context: Context
) : Runnable, InitFailedCallback {

    override fun run() {
        val result = loader.client?.isFeatureSupported(feature) ?: return onInitFailed("no billing client")
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            callback.onFailure("${result.responseCode} # ${result.debugMessage}")
        }
    }

    override fun onInitFailed(message: String?) = callback.onFailure(message)
}
