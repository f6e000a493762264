package app.listeners

import android.view.View
import app.debug.ui.DebugItemAdapter
import prisatra.exercises.slim.face.yoga.activity.DebugActivity

/** A debug row: the rows are shown again, each switch read anew. */
class DebugRefreshClickListener(private val activity: DebugActivity) : DebugItemAdapter.DebugSwitchListener() {
    override fun onClick(view: View) {
        activity.recyclerView.adapter?.notifyDataSetChanged()
    }
}
