package app.billing

object SkuRegistry {  // object 相当于单例
    val skus = ArrayList<String>()
    val extraSkus = ArrayList<String>()

    /**
     * Adds each id once, keeping insertion order; duplicates in the arguments or already
     * registered are skipped.
     */
    fun addSkus(vararg items: String) {
        for (item in items) {
            if (!skus.contains(item)) {
                skus.add(item)
            }
        }
    }

    /** Adds a subscription id once; IapHelper queries these as "subs". */
    fun register(item: String) {
        if (!extraSkus.contains(item)) {
            extraSkus.add(item)
        }
    }
}
