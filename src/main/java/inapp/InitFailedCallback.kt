package inapp

/** Told when the billing client fails to start. */
interface InitFailedCallback {
    fun onInitFailed(message: String?)
}
