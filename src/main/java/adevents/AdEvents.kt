package adevents

/**
 * What a full-screen ad tells the screen that waits on it.
 */
class AdEvents {
    /**
     * Heard by the splash screen, which goes on once the ad is over: the ad slots' callback under the
     * splash screen's names.
     */
    interface AdCallback : app.ads.AdCallback {
        fun onAdFinished()

        fun onAdClosed(shown: Boolean)

        override fun onAdShown()

        fun onAdFailed(loaded: Boolean)

        override fun onFinished() = onAdFinished()

        override fun onAdFinished(isAdShowSuccessful: Boolean) = onAdClosed(isAdShowSuccessful)

        override fun onLoadResult(isLoaded: Boolean) = onAdFailed(isLoaded)
    }

    /** Heard by a screen that shows an ad before it goes on. */
    interface Listener {
        fun onAdOpened()

        fun onAdLoadResult(success: Boolean)

        fun onAdClosed()

        fun onAdShowResult(shown: Boolean)
    }
}
