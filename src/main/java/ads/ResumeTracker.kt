package ads

/** The ad slot of the screen that the workout resumes from, one for the process, like ActionAd's. */
class ResumeTracker(kind: Int = 0) : ActionAd(kind) {
    companion object {
        @JvmField
        var instance: ResumeTracker? = null
    }
}
