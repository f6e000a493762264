package ads

import app.listeners.AdLifecycle
import prisatra.exercises.slim.face.yoga.activity.CourseActivity

/** The high-priority banner's reports: when it fails, the course screen loads its usual banner. */
class CourseAdListener(private val activity: CourseActivity) : AdLifecycle(activity) {
    override fun onAdFailed() {
        if (activity.isFinishing || activity.isDestroyed) return
        if (DetailAd.instance == null) DetailAd.instance = DetailAd()
        DetailAd.instance!!.listener = CourseAdController.listener
        DetailAd.instance!!.load(activity)
    }
}
