package ads

/** An ad slot's reports to the screen that shows it. */
object BaseAd {
    abstract class Listener {
        abstract fun onAdClicked()

        abstract fun onAdFailed()

        abstract fun onAdLoaded()

        abstract fun onAdShown()
    }
}
