package inapp

/** Told when the store could not be set up or a store call failed. */
interface InitFailedCallback {
    fun onInitFailed(message: String?)
}
