package inapp

/** Receives the product details that a query found, or why it failed. */
interface SkuQueryCallback {
    fun onQuerySuccess(skuDetailsList: ArrayList<*>?)

    fun onMessage(errorMessage: String?)
}
