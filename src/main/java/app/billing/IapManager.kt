/*
 * Starts in-app purchases and subscriptions with the Play Billing library. makePurchase first
 * checks for a connected network and for product details cached in BillingManager. It then reads
 * an account id and a profile id from BillingManager's prefs and builds one ProductDetailsParams,
 * adding the cheapest offer token from getOfferToken when the product is a subscription. Holding
 * the SkuDetailsLoader lock, it sets a PurchaseResultHandler as the loader's pendingListener and
 * connects with a SkuLoadCallback that carries the products, the ids and the activity. A failed
 * network check, detail lookup or build reaches the caller through onError, while a failed prefs
 * read only leaves that id empty.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.ProductDetails as PurchaseHistory
import app.billing.error.BillingError
import purchase.PurchaseCallback as PurchaseResultHandler
import app.billing.loader.SkuDetailsLoader
import app.billing.loader.SkuLoadCallback
import app.billing.logging.BillingLogger
import app.billing2.BillingManager
import app.utils.AppContextHolder

/**
 * All behaviour lives in the companion object, so the instance that getInstance returns holds no
 * state of its own.
 */
class IapManager {

    companion object {
        val holder get() = this

        @Volatile
        private var instance: IapManager? = null

        fun getInstance(): IapManager {
            return instance ?: synchronized(this) {
                instance ?: IapManager().also { instance = it }
            }
        }

        /** Connects the billing client, so that the queries and purchases that follow find it ready. */
        @JvmStatic
        fun init() {
            SkuDetailsLoader.getInstance().connect(AppContextHolder.getAppContext(), Runnable { BillingLogger.log("billing connected") })
        }

        // 在所有订阅优惠中选出价格最低的一档，返回其 offerToken
        fun getOfferToken(hwPur: PurchaseHistory): String {
            var offerToken = ""
            // Only subscription products carry offer details, so any other product type is refused
            // with an exception rather than given an empty token.
            if(hwPur.productType != "subs") {
                throw Exception("productType must be BillingManager.SKU_TYPE_SUBS")
            }

            val oc = hwPur.subscriptionOfferDetails
            // A null or empty offer list yields an empty token.
            if (oc.isNullOrEmpty()) {
                return ""
            }

            // Every pricing phase of every offer is compared, so an offer wins if any single phase
            // is cheapest. With offer A at phases 0 and 9990000 micros and offer B at one phase of
            // 4990000, A is chosen because of its 0 phase. On a tie the earlier offer stays,
            // because the test is strictly less than.
            var lowerPrice: Long = Long.MAX_VALUE
            oc.forEach { offer ->
                offer.pricingPhases.pricingPhaseList.forEach() {
                    if (it.priceAmountMicros < lowerPrice) {
                        offerToken = offer.offerToken
                        lowerPrice = it.priceAmountMicros
                    }
                }
            }
            return offerToken
        }

        // productType 内购为inapp 订阅为subs
        fun makePurchase(activity: Activity, productId: String, callback: PurchaseCallback) {
            // With no connected network the purchase is refused before any billing work, and
            // onError is called once.
            if (!isNetConnected(activity)) {
                BillingLogger.log("make purchase net error")
                callback.onError(BillingError(msg = "iap network error"))
                return
            }
            // Details must already be held for productId, and a null means none is held yet, so
            // the caller is told to retry.
            val skuDetail = BillingManager.getSkuDetail(productId)
            if (skuDetail == null) {
                BillingLogger.log("makePurchase stop, skuDetails is null, try again later")
                callback.onError(BillingError(msg = "makePurchase stop, skuDetails is null, try again later"))
                return
            }

            // Each id falls back to an empty string when its preference is missing or reading it
            // throws, and the purchase still goes ahead.
            var obfuscatedAccountId = ""
            try {

                val context = AppContextHolder.getAppContext()
                val prefsKey = context.getString(2131951913)
                if (BillingManager.getPrefs().contains(prefsKey)) {
                    obfuscatedAccountId = BillingManager.getPrefs().getString(prefsKey, "") ?: ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            var obfuscatedProfileId = ""
            try {

                val ctx = AppContextHolder.getAppContext()
                val obfPrefsKey = ctx.getString(2131951912)
                if (BillingManager.getPrefs().contains(obfPrefsKey)) {
                    obfuscatedProfileId = BillingManager.getPrefs().getString(obfPrefsKey, "") ?: ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val products = ArrayList<ProductDetailsParams>()

                var productDetails: ProductDetailsParams? = null

                // A subscription needs an offer token on its params, so the cheapest one is
                // attached, while a one-time product is built from its details alone.
                if (skuDetail.productDetails.productType == "subs") {
                    val subOfferToken = getOfferToken(skuDetail.productDetails)

                    productDetails = ProductDetailsParams.newBuilder()
                        .setProductDetails(skuDetail.productDetails)
                        .setOfferToken(subOfferToken)
                        .build()
                } else {
                    productDetails = ProductDetailsParams.newBuilder()
                        .setProductDetails(skuDetail.productDetails)
                        .build()
                }

                products.add(productDetails)

                val loader = SkuDetailsLoader.getInstance()
                // The same handler instance becomes the loader's pendingListener and is also
                // handed to the SkuLoadCallback.
                val resultHandler = PurchaseResultHandler(5, callback, skuDetail, false)
                // Holding the loader's lock keeps setting pendingListener and calling connect
                // together, so another makePurchase call, which takes the same lock, cannot swap
                // the listener between the two steps.
                synchronized(loader) {
                    val applicationContext = activity.applicationContext
                    SkuDetailsLoader.logEvent(applicationContext, "startBilling")
                    loader.pendingListener = resultHandler
                    loader.connect(
                        applicationContext,
                        SkuLoadCallback(
                            loader,
                            products,
                            obfuscatedAccountId,
                            applicationContext,
                            obfuscatedProfileId,
                            activity,
                            resultHandler
                        )
                    )
                }
            } catch (e: Exception) {
                // Any exception while building the params or starting the flow is logged and
                // turned into a single onError.
                e.printStackTrace()
                BillingLogger.log("make purchase exception " + e.message)
                Log.d("IapManager", "makePurchase startBilling exception")
                callback.onError(BillingError(msg = "makePurchase startBilling exception"))
            }
        }

        // 是否存在已连接的网络
        fun isNetConnected(context: Context): Boolean {
            return try {
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Returns true as soon as any known network reports connected. A missing
                // NetworkInfo counts as not connected, and any exception gives false.
                manager.allNetworks.any { network ->
                    manager.getNetworkInfo(network)?.isConnected == true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }
}
