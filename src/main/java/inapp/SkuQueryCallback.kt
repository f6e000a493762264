package inapp

/** Receives the result of a query of the store's SKU details. */
interface SkuQueryCallback {
    fun onQuerySuccess(skuDetailsList: ArrayList<*>?)

    fun onMessage(errorMessage: String?)
}
