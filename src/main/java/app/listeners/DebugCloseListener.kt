package app.listeners

import android.view.View
import app.debug.ui.DebugItemAdapter
import prisatra.exercises.slim.face.yoga.activity.DebugActivity

/** A debug row: closes the debug page. */
class DebugCloseListener(private val activity: DebugActivity) : DebugItemAdapter.DebugSwitchListener() {
    override fun onClick(view: View) {
        activity.finish()
    }
}
