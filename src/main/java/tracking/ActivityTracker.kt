/*
 * Registered by App for the whole process: keeps app.date.ActivityTracker's current and
 * previous activity up to date as activities come to the front and go.
 */
package tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import app.date.ActivityTracker as Activities

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Both creation and resume mark the activity as current, so a screen counts as current from
     * the moment it is created.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = setCurrent(activity)

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) = setCurrent(activity)

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * Clears whichever slot still points at the dying activity, so neither slot keeps a destroyed
     * activity.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (Activities.currentActivity?.get() === activity) Activities.currentActivity = null
        if (Activities.previousActivity?.get() === activity) Activities.previousActivity = null
    }

    private fun setCurrent(activity: Activity) {
        // Resume right after create on the same activity would otherwise move it into previous as
        // well.
        if (Activities.currentActivity?.get() === activity) return
        // For example, with A current and B created, previous becomes A and current becomes B.
        Activities.previousActivity = Activities.currentActivity
        Activities.currentActivity = WeakReference(activity)
    }
}
