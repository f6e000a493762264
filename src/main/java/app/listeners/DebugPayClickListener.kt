/*
 * Debug row click that acts only when TouchEventHandler.checkPermissionState returns true for the
 * activity. In that case it sets the AppSettings flag and starts PayActivity2 with an encoded
 * string and a null third argument; otherwise the click does nothing.
 */
package app.listeners

import android.view.View
import app.date.TouchEventHandler
import app.debug.ui.DebugItemAdapter
import app.reminder.AppSettings
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.activity.DebugActivity
import prisatra.exercises.slim.face.yoga.iap.PayActivity2

class DebugPayClickListener(private val activity: DebugActivity) : DebugItemAdapter.DebugSwitchListener() {
    override fun onClick(v: View) {
        if (TouchEventHandler.checkPermissionState(activity)) {
            AppSettings.setFlag(activity, true)
            PayActivity2.start(activity, WorkoutUtils.decodeToUtf8("IWU3dWc=", "M8cSRpss"), null)
        }

    }

}
