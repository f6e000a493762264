package screentrack

import android.app.Activity
import app.utils.Analytics

/** Logs the activity as the screen now shown. */
object ScreenTracker {
    @JvmStatic
    fun track(activity: Activity) {
        Analytics.attach(activity)
    }
}
