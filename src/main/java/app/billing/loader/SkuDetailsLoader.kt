/*
 * Keeps one billing client for the whole app. connect runs a task at once when the client is
 * ready; otherwise it queues the task, and only the caller that finds no client builds one and
 * starts it. A successful setup runs the queue, and a failed one reports to the queued tasks.
 * querySkuDetails and purchase flows go through connect. As the client's listener,
 * onPurchasesUpdated hands each flow's outcome to pendingListener, which must be set before the
 * flow is launched.
 */
package app.billing.loader

import android.content.Context
import app.billing.logging.BillingLogger
import app.billing2.BillingManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import inapp.InitFailedCallback
import inapp.SkuQueryCallback
import purchase.PurchaseCallback as PurchaseResultHandler

/**
 * Holds the app's billing client: connects it when a task needs it, queries product details,
 * and hands the result of a purchase flow to the pending handler.
 */
class SkuDetailsLoader private constructor() : PurchasesUpdatedListener {

    @JvmField
    var client: BillingClient? = null

    /** Handles the result of the purchase flow under way. */
    @JvmField
    var pendingListener: PurchaseResultHandler? = null

    /**
     * Tasks waiting for the connection, guarded by this object's lock; takeWaiting empties the
     * queue, so each queued task is run or failed at most once.
     */
    private val waiting = ArrayList<Runnable>()

    /** Runs [task] once the client is connected; when it can't connect, a task that is an InitFailedCallback is told. */
    fun connect(context: Context, task: Runnable) {
        val newClient: BillingClient
        synchronized(this) {
            val current = client
            if (current != null && current.isReady) {
                task.run()
                return
            }
            waiting.add(task)
            // A client exists but isn't ready, so the task waits for that client's setup rather
            // than a second connection being started.
            if (current != null) return
            newClient = BillingClient.newBuilder(context.applicationContext).setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()
            client = newClient
        }
        // Called outside the synchronized block, so the lock isn't held while the connection
        // starts.
        newClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    takeWaiting().forEach { it.run() }
                } else {
                    fail("${result.responseCode} # ${result.debugMessage}")
                }
            }

            // A disconnect after a good setup also goes through fail, which drops the client so
            // that the next connect builds a new one.
            override fun onBillingServiceDisconnected() {
                fail("billing service disconnected")
            }
        })
    }

    private fun takeWaiting(): List<Runnable> = synchronized(this) { ArrayList(waiting).also { waiting.clear() } }

    private fun fail(message: String) {
        // Clearing the client lets the next connect build a fresh one instead of queueing behind a
        // dead connection.
        synchronized(this) { client = null }
        log(null, "billing setup failed $message")
        // Only tasks that are also InitFailedCallback hear the failure; other queued tasks are
        // dropped.
        takeWaiting().forEach { (it as? InitFailedCallback)?.onInitFailed(message) }
    }

    /** Queries the details of [skus] of the product [type] ("inapp" or "subs") for [callback]. */
    fun querySkuDetails(context: Context, skus: List<String>, type: String, callback: SkuQueryCallback) {
        connect(context, object : Runnable, InitFailedCallback {
            override fun run() {
                val products = skus.map {
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
                }
                val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
                // A failed query reaches the callback as code and message, for example "7 # m".
                client?.queryProductDetailsAsync(params) { result, list ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        callback.onQuerySuccess(ArrayList(list))
                    } else {
                        callback.onMessage("${result.responseCode} # ${result.debugMessage}")
                    }
                }
            }

            // Being an InitFailedCallback as well, this task hears a failed connection and passes
            // it on as a message.
            override fun onInitFailed(message: String?) = callback.onMessage(message)
        })
    }

    /** Stores what was bought and tells the pending handler how the purchase flow ended. */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // The handler is cleared before use, so one flow's result is delivered once; updates with
        // no pending handler are ignored.
        val handler = pendingListener ?: return
        pendingListener = null
        // An OK code with a null list also counts as a failure.
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            handler.onPurchaseFailed("${result.responseCode} # ${result.debugMessage}")
            return
        }
        for (purchase in purchases) {
            // Purchases that aren't PURCHASED yet are neither stored nor acknowledged.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            purchase.products.forEach { BillingManager.addPurchase(it) }
            // The acknowledgement's result is only logged; success is reported without waiting for
            // it.
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                client?.acknowledgePurchase(params) { log(null, "acknowledge ${it.responseCode}") }
            }
        }
        (handler.target as app.billing.PurchaseCallback).onSuccess()
    }

    companion object {
        /**
         * One eager instance, so every caller shares the same client, queue and pending handler.
         */
        private val instance = SkuDetailsLoader()

        @JvmStatic
        fun getInstance(): SkuDetailsLoader = instance

        @JvmStatic
        fun log(context: Context?, message: String) = BillingLogger.log(message)

        @JvmStatic
        fun logEvent(context: Context?, message: String) = BillingLogger.log(message)
    }
}
