package ads

/** The ad slot of the workout's pause screen, one for the process, like ActionAd's. */
class PauseTracker(kind: Int = 0) : ActionAd(kind) {
    companion object {
        @JvmField
        var instance: PauseTracker? = null
    }
}
