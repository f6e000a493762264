package app.ads

/** A screen's adevents listener, heard by the ad slots as their listener. */
class ListenerCallback(val listener: adevents.AdEvents.Listener) : AdEvents.AdCallback {
    override fun onAdShow() = listener.onAdOpened()

    override fun onAdLoad(success: Boolean) = listener.onAdLoadResult(success)

    override fun onAdDismiss() = listener.onAdClosed()

    override fun onAdFinish(finished: Boolean) = listener.onAdShowResult(finished)
}
