/*
 * Provides premium status, billing startup and price strings for the pay screens. verifyAndInit
 * first runs two signature comparisons. Each comparison calls fail on a mismatch or on any
 * exception. It then initialises IapManager and queues in-app and subscription detail queries
 * through SkuDetailsLoader. It also runs a background ContextTask and connects a feature check
 * whose failure callback clears checkFeatureSupported. The price getters read details from
 * BillingManager.getSkuDetail and format them through getPayPrice; when details are null or the
 * price is empty they log and return a decoded fallback string. getFreeTrialDays reads the same
 * offers for trial length, and hasPurchasedSku checks the stored purchase list.
 */
package app.iap.ui

import android.text.TextUtils
import androidx.datastore.preferences.protobuf.k0_2
import androidx.emoji2.text.m_2
import app.billing2.BillingManager
import app.callback.SkuDetailsCallback
import app.concurrent.BackgroundExecutor
import security.SignatureChecker as SignatureVerifier2
import app.log.Logger2
import com.android.billingclient.api.ProductDetails as ProductInfo
import app.billing.IapManager
import app.billing.SkuRegistry
import app.reminder.OnboardingSetting
import security.SignatureChecker as SignatureVerifier
import app.skus.FeatureCheckTask
import app.billing.loader.SkuDetailsLoader
import app.tasks.ContextTask
import codec.StringCodec as UnPeeger
import app.util.AppDataHelper
import app.utils.AppContextHolder
import java.util.Arrays

object IapHelper {

    init {
        // Runs once, on first access to IapHelper; the decoded result is discarded.
        UnPeeger.decode("", "")
    }

    @JvmField
    var checkFeatureSupported = false

    @JvmField
    val removeAdsState = androidx.lifecycle.MutableLiveData<Boolean>()

    @JvmField
    val priceState = androidx.lifecycle.MutableLiveData<Boolean>()

    /**
     * Premium status is exactly the remove-ads status, including the reminder-setting shortcut.
     */
    @JvmStatic
    fun isPremium(): Boolean = hasRemoveAds()

    @JvmStatic
    fun hasRemoveAds(): Boolean {
        // When the reminder setting is on, this returns true without looking at purchases at all.
        if (OnboardingSetting.isReminderOn()) return true
        val sku = UnPeeger.decode("", "")
        val iapP = hasPurchasedSku(sku)
        Logger2.i("MyIapHelper hasRemoveAds can not canNotPurchase:" + iapP)
        return iapP

    }

    /**
     * Checks the app signature, then starts the billing setup and the sku detail queries.
     */
    @JvmStatic
    fun verifyAndInit() {
        val context = AppContextHolder.getAppContext()
        try {
            // Takes characters 1942 up to 1973, 31 characters, matching the 31-byte expected
            // value; a signature shorter than 1973 throws here and the catch below calls fail.
            val signature = SignatureVerifier.getSignature(context).substring(1942, 1973)
            val actual = signature.toByteArray()
            val expected = "ddaff7b486d65ed9d1e9ebcccc5496a".toByteArray()
            // The clock's parity picks the check, so the same build runs the prefix comparison on
            // some calls and the full comparison on others.
            if (System.currentTimeMillis() % 2 == 0L) {
                // compares only a prefix of the signature, up to a varying bound
                val bound = SignatureVerifier.random.nextInt(0, actual.size / 2)
                // Bytes 0 through bound inclusive are compared; with 31 bytes bound is at most 14,
                // so indexing stays inside both arrays. For example, bound 4 compares bytes 0..4
                // only.
                var index = 0
                var result: Int
                while (true) {
                    if (index > bound) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // 134217728 equals 0x8000000, so the xor is zero only when every compared byte
                // matched; a mismatch leaves 16, and 16 xor 0x8000000 is nonzero, so fail runs.
                if ((result xor 0x8000000) != 0) {
                    SignatureVerifier.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }
        try {
            // The second check uses characters 562 up to 593, again 31 characters against a
            // 31-byte expected value.
            val signature = SignatureVerifier2.getSignature(context).substring(562, 593)
            val actual = signature.toByteArray()
            val expected = "6e632e3110300e060355040b1307416".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val bound = SignatureVerifier2.random.nextInt(0, actual.size / 2)
                var index = 0
                // Unlike the first block, result starts at 16, so a mismatch simply breaks and the
                // preset value makes the xor nonzero.
                var result = 16
                while (true) {
                    if (index > bound) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureVerifier2.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureVerifier2.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier2.fail()
        }
        Logger2.i(UnPeeger.decode("", ""))
        // IapManager is initialised before any detail query or feature check is started.
        IapManager.init()
        val application = AppContextHolder.getAppContext()
        val inappSkus = SkuRegistry.skus
        // Each query runs only when its list has entries, so an empty registry skips that product
        // type entirely.
        if (inappSkus.isNotEmpty()) {
            SkuDetailsLoader.getInstance().querySkuDetails(application, inappSkus, "inapp", AppDataHelper(20))
        }
        val subsSkus = SkuRegistry.extraSkus
        if (subsSkus.isNotEmpty()) {
            SkuDetailsLoader.getInstance().querySkuDetails(application, subsSkus, "subs", m_2(4))
        }
        BackgroundExecutor.execute(ContextTask(application, 8), 23)
        val loader = SkuDetailsLoader.getInstance()
        val featureContext = AppContextHolder.getAppContext()
        val feature = UnPeeger.decode("", "")
        // Only failure is handled; it logs the message and clears checkFeatureSupported.
        val callback = object : SkuDetailsCallback {
            override fun onFailure(message: String?) {
                Logger2.i("MyIapHelperinitFailed:$message")
                checkFeatureSupported = false
            }
        }
        // Holding the loader's monitor keeps the log and connect steps from interleaving with
        // other code that synchronizes on the same loader instance.
        synchronized(loader) {
            val applicationContext = featureContext.applicationContext
            SkuDetailsLoader.log(applicationContext, "checkSupportFeature:$feature")
            loader.connect(applicationContext, FeatureCheckTask(loader, feature, callback, applicationContext))
        }
    }

    @JvmStatic
    fun isWeekHasFreeTrialPeriod(): Boolean {
        val skudetails = BillingManager.getSkuDetail(UnPeeger.decode("", ""))
        // Returns true only when details exist and getFreeTrialDays finds a matching free phase;
        // missing details give false.
        if (skudetails != null) {
            Logger2.i("MyIapHelperisWeekHasFreeTrailPeriod " + skudetails.productDetails)
            val days = getFreeTrialDays(skudetails.productDetails)
            return days > 0
        }
        return false
    }

    @JvmStatic
    fun getWeekPayPrice(): String {
        var payPrice: String
        var skuDetails = BillingManager.getSkuDetail(UnPeeger.decode("", ""))
        // When no details are cached for this key, a decoded fallback is logged and returned
        // instead of a price.
        if (skuDetails == null) {
            Logger2.i(UnPeeger.decode("", ""))
            return UnPeeger.decode("", "")
        }
        payPrice = getPayPrice(skuDetails.productDetails)
        // An empty result from getPayPrice, meaning no usable price was found, also falls back to
        // a decoded string.
        if (payPrice.isEmpty()) {
            return UnPeeger.decode("", "")
        }
        Logger2.i("MyIapHelpergetWeekPayPrice $payPrice")
        return payPrice
    }

    /**
     * Returns the display price: the one-time offer price for one product type,
     * otherwise the first paid pricing phase of the subscription offers.
     */
    @JvmStatic
    fun getPayPrice(skuDetails: ProductInfo): String {
        // Stays empty when the one-time offer or its price is missing, or when no subscription
        // phase has a nonzero amount.
        var payPrice = ""
        if (skuDetails.productType == UnPeeger.decode("", "")) {
            val offers = skuDetails.oneTimePurchaseOfferDetails
            if (offers != null) {
                val price = offers.formattedPrice
                if (price != null) {
                    payPrice = price
                }
            }
            return payPrice
        }
        val priceInfo = skuDetails.subscriptionOfferDetails
        if (priceInfo != null) {
            // break leaves only the inner loop, so each offer's first paid phase overwrites
            // payPrice and the last offer with a paid phase wins. For example, offers [free, 4.99]
            // then [9.99] yield the 9.99 string.
            for (group in priceInfo) {
                for (item in group.pricingPhases.pricingPhaseList) {
                    if (item.priceAmountMicros != 0L) {
                        payPrice = item.formattedPrice
                        break
                    }
                }
            }
        }
        return payPrice
    }

    @JvmStatic
    fun isPurchaseAllowed(): Boolean {
        return true
    }

    @JvmStatic
    fun getWeekPayPriceAlt(): String {
        var payPrice: String
        // Same lookup, fallbacks and log tag as getWeekPayPrice.
        var skuDetails = BillingManager.getSkuDetail(UnPeeger.decode("", ""))
        if (skuDetails == null) {
            Logger2.i(UnPeeger.decode("", ""))
            return UnPeeger.decode("", "")
        }
        payPrice = getPayPrice(skuDetails.productDetails)
        if (payPrice.isEmpty()) {
            return UnPeeger.decode("", "")
        }
        Logger2.i("MyIapHelpergetWeekPayPrice $payPrice")
        return payPrice
    }

    @JvmStatic
    fun getWeekPayPriceThird(): String {
        var payPrice: String
        // Same lookup, fallbacks and log tag as getWeekPayPrice.
        var skuDetails = BillingManager.getSkuDetail(UnPeeger.decode("", ""))
        if (skuDetails == null) {
            Logger2.i(UnPeeger.decode("", ""))
            return UnPeeger.decode("", "")
        }
        payPrice = getPayPrice(skuDetails.productDetails)
        if (payPrice.isEmpty()) {
            return UnPeeger.decode("", "")
        }
        Logger2.i("MyIapHelpergetWeekPayPrice $payPrice")
        return payPrice
    }

    @JvmStatic
    fun getWeekPayPriceFourth(): String {
        var payPrice: String
        // Same lookup, fallbacks and log tag as getWeekPayPrice.
        var skuDetails = BillingManager.getSkuDetail(UnPeeger.decode("", ""))
        if (skuDetails == null) {
            Logger2.i(UnPeeger.decode("", ""))
            return UnPeeger.decode("", "")
        }
        payPrice = getPayPrice(skuDetails.productDetails)
        if (payPrice.isEmpty()) {
            return UnPeeger.decode("", "")
        }
        Logger2.i("MyIapHelpergetWeekPayPrice $payPrice")
        return payPrice
    }

    @JvmStatic
    fun getWeekPayPriceFifth(): String {
        var payPrice: String
        // Same lookup, fallbacks and log tag as getWeekPayPrice.
        var skuDetails = BillingManager.getSkuDetail(UnPeeger.decode("", ""))
        if (skuDetails == null) {
            Logger2.i(UnPeeger.decode("", ""))
            return UnPeeger.decode("", "")
        }
        payPrice = getPayPrice(skuDetails.productDetails)
        if (payPrice.isEmpty()) {
            return UnPeeger.decode("", "")
        }
        Logger2.i("MyIapHelpergetWeekPayPrice $payPrice")
        return payPrice
    }

    @JvmStatic
    fun getWeek12PayPrice(): String {
        var payPrice: String
        // Same steps as getWeekPayPrice with its own log tag.
        var skuDetails = BillingManager.getSkuDetail(UnPeeger.decode("", ""))
        if (skuDetails == null) {
            Logger2.i(UnPeeger.decode("", ""))
            return UnPeeger.decode("", "")
        }
        payPrice = getPayPrice(skuDetails.productDetails)
        if (payPrice.isEmpty()) {
            return UnPeeger.decode("", "")
        }
        Logger2.i("MyIapHelpergetWeek12PayPrice $payPrice")
        return payPrice

    }


    @JvmStatic
    fun getWeek12PayPriceAvg(): String {
        var payPrice: String
        var skuDetails = BillingManager.getSkuDetail(UnPeeger.decode("", ""))
        if (skuDetails == null) {
            Logger2.i(UnPeeger.decode("", ""))
            return UnPeeger.decode("", "")
        }
        payPrice = getPayPrice(skuDetails.productDetails)
        if (payPrice.isEmpty()) {
            return UnPeeger.decode("", "")
        }
        Logger2.i("MyIapHelpergetWeek12PayPriceAvg $payPrice")
        // 1 / 12f is float division, about 0.0833, not integer zero, because 12f is a Float; the
        // formatted price and the wrapper's priceAmountMicros go along with it.
        return k0_2.z(payPrice, skuDetails.priceAmountMicros, 1 / 12f)
    }

    @JvmStatic
    fun getWeek12PayPriceAvgAlt(): String {
        var payPrice: String
        var skuDetails = BillingManager.getSkuDetail(UnPeeger.decode("", ""))
        if (skuDetails == null) {
            Logger2.i(UnPeeger.decode("", ""))
            return UnPeeger.decode("", "")
        }
        payPrice = getPayPrice(skuDetails.productDetails)

        if (payPrice.isEmpty()) {
            return UnPeeger.decode("", "")
        }
        Logger2.i("MyIapHelpergetWeek12PayPriceAvg $payPrice")
        // Same computation as getWeek12PayPriceAvg, with factor 1 / 12f.
        return k0_2.z(payPrice, skuDetails.priceAmountMicros, 1 / 12f)
    }

    @JvmStatic
    fun getWeek12PayPriceAvgThird(): String {
        var payPrice: String
        var skuDetails = BillingManager.getSkuDetail(UnPeeger.decode("", ""))
        if (skuDetails == null) {
            Logger2.i(UnPeeger.decode("", ""))
            return UnPeeger.decode("", "")
        }
        payPrice = getPayPrice(skuDetails.productDetails)
        if (payPrice.isEmpty()) {
            return UnPeeger.decode("", "")
        }
        Logger2.i("MyIapHelpergetWeek12PayPriceAvg $payPrice")
        // Same computation as getWeek12PayPriceAvg, with factor 1 / 12f.
        return k0_2.z(payPrice, skuDetails.priceAmountMicros, 1 / 12f)
    }

    @JvmStatic
    fun getWeek12PayPriceQuarterAvg(): String {
        var payPrice: String
        var skuDetails = BillingManager.getSkuDetail(UnPeeger.decode("", ""))
        if (skuDetails == null) {
            Logger2.i(UnPeeger.decode("", ""))
            return UnPeeger.decode("", "")
        }
        payPrice = getPayPrice(skuDetails.productDetails)
        if (payPrice.isEmpty()) {
            return UnPeeger.decode("", "")
        }
        Logger2.i("MyIapHelpergetWeek12PayPriceAvg $payPrice")
        // Float division again: 3 / 12f is 0.25, three times the factor used by the other average
        // getters.
        return k0_2.z(payPrice, skuDetails.priceAmountMicros, 3 / 12f)
    }

    /**
     * Returns the free trial length in days taken from the free pricing phases
     * of the subscription offers, or 0.
     */
    @JvmStatic
    fun getFreeTrialDays(skuDetails: ProductInfo): Int {
        // Only one product type is examined; any other type returns 0 without reading offers.
        var freeTrialDays = 0
        if (skuDetails.productType == UnPeeger.decode("", "")) {
            val offers = skuDetails.subscriptionOfferDetails
            if (offers != null) {
                for (offer in offers) {
                    for (priceItem in offer.pricingPhases.pricingPhaseList) {
                        // Only the first zero-priced phase of each offer is examined, because
                        // every path through this block breaks the inner loop.
                        if (priceItem.priceAmountMicros == 0L) {
                            val periodCode: String = priceItem.billingPeriod
                            // A free phase matching none of the decoded periods keeps the previous
                            // value, so a later offer can still set it. For example, a first offer
                            // mapping to 7 followed by one mapping to 3 ends at 3.
                            if (TextUtils.equals(periodCode, UnPeeger.decode("", ""))) {
                                freeTrialDays = 3
                                break
                            }
                            // Two different period strings both map to 7 days.
                            if (TextUtils.equals(periodCode, UnPeeger.decode("", ""))
                                || TextUtils.equals(periodCode, UnPeeger.decode("", ""))) {
                                freeTrialDays = 7
                                break
                            }
                            if (TextUtils.equals(periodCode, UnPeeger.decode("", ""))) {
                                freeTrialDays = 15
                            }
                            break
                        }
                    }
                }
            }
        }
        Logger2.i("MyIapHelper getFreeTrailPeriod $freeTrialDays")
        return freeTrialDays
    }

    @JvmStatic
    fun hasPurchasedSku(sku: String): Boolean {
        // Exact string match against the stored purchase list; an empty list gives false.
        val purchaseList = BillingManager.loadPurchases().purchaseList
        val hasPurchased = purchaseList.contains(sku)
        return hasPurchased
    }
}
