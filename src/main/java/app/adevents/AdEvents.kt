package app.adevents

/**
 * What a full-screen ad slot tells the reminder dialog's ad-test click listeners.
 */
class AdEvents {
    /**
     * The ad slots' callback (app.ads.AdCallback) under the listeners' names: onSuccess when an ad
     * is on screen, onFailure with the load result, onShown with whether a shown ad ran to its end,
     * onClosed when the slot is done without one.
     */
    interface AdCallback : app.ads.AdCallback {
        fun onSuccess()

        fun onFailure(timeout: Boolean)

        fun onShown(flag: Boolean)

        fun onClosed()

        override fun onAdShown() = onSuccess()

        override fun onLoadResult(isLoaded: Boolean) = onFailure(isLoaded)

        override fun onAdFinished(isAdShowSuccessful: Boolean) = onShown(isAdShowSuccessful)

        override fun onFinished() = onClosed()
    }
}
