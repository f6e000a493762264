package callbacks

import com.android.billingclient.api.Purchase

/** Consumes the purchases that the store reports. */
interface PurchasesCallback {
    fun consumePurchases(arrayList: ArrayList<Purchase>)
}
