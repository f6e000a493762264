package app.listeners

import android.view.View
import app.debug.ui.DebugItemAdapter
import app.reminder.ProgressResetter
import prisatra.exercises.slim.face.yoga.activity.DebugActivity

/** A debug row: the plans' progress back to the start. */
class DebugResetListener(private val activity: DebugActivity) : DebugItemAdapter.DebugSwitchListener() {
    override fun onClick(view: View) {
        ProgressResetter.resetProgress(activity)
    }
}
