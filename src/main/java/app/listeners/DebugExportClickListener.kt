package app.listeners

import android.content.Intent
import android.view.View
import app.debug.ui.DebugItemAdapter
import prisatra.exercises.slim.face.yoga.activity.DebugActivity

/** A debug row: hands the debug screen's own action ids on as text (ACTION_SEND). */
class DebugExportClickListener(private val activity: DebugActivity) : DebugItemAdapter.DebugSwitchListener() {
    override fun onClick(view: View) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.idSet.joinToString(","))
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
