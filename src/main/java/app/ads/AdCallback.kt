package app.ads

/**
 * What a full-screen ad slot tells the screen waiting on it: whether an ad loaded, that it is
 * on screen, and that the slot is done — with an ad shown or, through onFinished, without one.
 */
interface AdCallback {
    fun onLoadResult(isLoaded: Boolean)

    fun onAdShown()

    fun onFinished()

    fun onAdFinished(isAdShowSuccessful: Boolean)
}
