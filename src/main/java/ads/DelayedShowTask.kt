package ads

/** The ad slot that the splash start clears with the others, one for the process, like ActionAd's. */
class DelayedShowTask : ActionAd() {
    companion object {
        @JvmField
        var instance: DelayedShowTask? = null
    }
}
