package app.date

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

/**
 * Holds weak references to activities and a handler bound to the main looper.
 */
object ActivityTracker {

    // Keep track of the current and previous Activity contexts using weak references
    var currentActivity: WeakReference<Activity>? = null
    var previousActivity: WeakReference<Activity>? = null

    val mainHandler = Handler(Looper.getMainLooper())
}
