/*
 * Stores the user's purchased product ids as JSON in a preferences file and keeps an in-memory
 * cache of product price details. addPurchase reads the saved list through loadPurchases, appends
 * the id and writes it back through savePurchases, so the three share one preferences key.
 * buildSkuDetails fills the cache from PurchaseHistory entries, and getSkuDetail only returns what
 * that call has already stored.
 */
package app.billing2

import android.content.Context
import android.content.SharedPreferences
import app.utils.AppContextHolder
import app.utils.moveToDeviceProtectedStorage
import com.android.billing.data.PurchaseData
import com.android.billing.data.SkuDetail
import store.PurchaseHistory
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import prisatra.exercises.slim.face.yoga.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * 账单管理类
 * 管理当前用户购买的商品数据
 */
object BillingManager {

    /**
     * Keyed by productId; if a later buildSkuDetails entry has the same id, it replaces the
     * earlier one.
     */
    val skuDetailsCache = ConcurrentHashMap<String, SkuDetail>()

    fun getPrefs(): SharedPreferences {
        // Each call rebuilds the handle from the app context after passing it through
        // moveToDeviceProtectedStorage with the "iap_sp" name.
        return AppContextHolder.getAppContext().moveToDeviceProtectedStorage("iap_sp").getSharedPreferences("iap_sp", Context.MODE_PRIVATE)
    }

    /**
     * 将购买的商品写入本地
     * @param sku 商品sku
     */
    fun addPurchase(sku: String) {
        // This is a read-modify-write of the whole list, so the saved JSON always holds every id
        // bought so far.
        val data = loadPurchases()
        val list = data.purchaseList.toMutableList()
        // Duplicates are skipped, so each sku appears once, and nothing is written when it is
        // already present.
        if (!list.contains(sku)) {
            list.add(sku)
            savePurchases(PurchaseData(list))
        }
    }

    /**
     * 加载本地保存的购买项
     * @return PurchaseData
     */
    fun loadPurchases(): PurchaseData {
        try {
            val key_purchase = AppContextHolder.getAppContext().getString(R.string.key_purchase)
            val strPurchase = getPrefs().getString(key_purchase, "")

            // A missing key and the empty string written by savePurchases both mean no purchases.
            if (strPurchase.isNullOrEmpty()) return PurchaseData()
            val json = JSONObject(strPurchase)

            // For example, {"purchaseList":["a","b"]} yields the list [a, b].
            val array = json.getJSONArray("purchaseList")
            val list = ArrayList<String>()
            val length = array.length()
            for (index in 0 until length) {
                list.add(array.getString(index))
            }
            return PurchaseData(list)

        } catch (e: Exception) {
            // A malformed JSON string lands here, and the method falls through to an empty
            // PurchaseData.
            e.printStackTrace()
        }

        return PurchaseData()
    }

    /**
     * 将商品数据保存到本地
     * @param data 购买数据
     */
    fun savePurchases(data: PurchaseData) {
        try {
            val key_purchase = AppContextHolder.getAppContext().getString(R.string.key_purchase)
            // An empty list is stored as an empty string rather than as an empty JSON array.
            val json = if (data.purchaseList.isEmpty()) ""
            else JSONObject().apply {
                val array = JSONArray()
                data.purchaseList.forEach { array.put(it) }
                put("purchaseList", array)
            }.toString()

            // apply() queues the write asynchronously, unlike the commit() in saveAdId.
            getPrefs().edit().putString(key_purchase, json).apply()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 根据商品详情列表生成SkuDetail并缓存
     */
    fun buildSkuDetails(list: ArrayList<PurchaseHistory>) {
        list.forEach { purchase ->
            val sku = purchase.productId
            val type = purchase.productType
            val groups = purchase.subscriptionOfferDetails

            // "inapp" products read the one-time offer; any other type reads the first pricing
            // phase of the first subscription offer group. Later groups and phases are ignored.
            val formattedPrice = if (type == "inapp") {
                purchase.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
            } else {
                val group = groups?.firstOrNull()
                val item = group?.pricingPhases?.pricingPhaseList?.firstOrNull()
                item?.formattedPrice ?: ""
            }

            // The price is in micros, so 4990000 means 4.99. Missing offer data gives 0, just as
            // the formatted price and currency fall back to "".
            val price = if (type == "inapp") {
                purchase.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
            } else {
                val group = groups?.firstOrNull()
                val item = group?.pricingPhases?.pricingPhaseList?.firstOrNull()
                item?.priceAmountMicros ?: 0L
            }

            val currency = if (type == "inapp") {
                purchase.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
            } else {
                val group = groups?.firstOrNull()
                val item = group?.pricingPhases?.pricingPhaseList?.firstOrNull()
                item?.priceCurrencyCode ?: ""
            }

            skuDetailsCache[sku] = SkuDetail(
                sku, type, formattedPrice, price, currency,
                purchase.title, purchase.name, purchase
            )
        }
    }

    /**
     * 通过商品id获取SkuDetail对象
     * @param sku 商品id
     */
    @JvmStatic
    fun getSkuDetail(sku: String): SkuDetail? = skuDetailsCache[sku]


    /**
     * 保存广告ID
     */
    @JvmStatic
    fun saveAdId(uid: String) {
        try {
            val key_adId = AppContextHolder.getAppContext().getString(R.string.key_adId)
            // commit() writes synchronously on the calling thread.
            getPrefs().edit().putString(key_adId, uid).commit()
        } catch (e: Exception) {
            e.printStackTrace()
            "setAdId error: ${e.message}"
        }
    }
}
