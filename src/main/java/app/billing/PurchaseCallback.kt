/*
 * Callbacks for a purchase's progress, through whose onError makePurchase reports its failures.
 */
package app.billing

import app.billing.error.BillingError

interface PurchaseCallback {
    fun onStart()
    fun onDismiss()
    fun onCancel()
    fun onSuccess()
    fun onError(error: BillingError)
}
