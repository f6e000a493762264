package adevents

/**
 * What a full-screen ad tells the screen that waits on it.
 */
class AdEvents {
    /** Heard by the splash screen, which goes on once the ad is over. */
    interface AdCallback {
        fun onAdFinished()

        fun onAdClosed(shown: Boolean)

        fun onAdShown()

        fun onAdFailed(loaded: Boolean)
    }

    /** Heard by a screen that shows an ad before it goes on. */
    interface Listener {
        fun onAdOpened()

        fun onAdLoadResult(success: Boolean)

        fun onAdClosed()

        fun onAdShowResult(shown: Boolean)
    }
}
