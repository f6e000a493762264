package billing

/**
 * The store connection's consume step as its consume listener (MultiHandler.onConsumeResponse) reads
 * it: the tag that the step logs under and the callback told when a consume fails.
 */
class BillingManager(@JvmField val tag: String, @JvmField val callback: ErrorCallback) {

    fun interface ErrorCallback {
        fun onError(message: String)
    }
}
