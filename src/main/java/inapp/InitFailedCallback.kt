package inapp

/** Told when the billing client could not be connected. */
interface InitFailedCallback {
    fun onInitFailed(message: String?)
}
