package app.callback

/** Told when a billing check fails, with the reason. */
interface SkuDetailsCallback {
    fun onFailure(message: String?)
}
