package app.listeners

import android.app.ProgressDialog
import android.view.View
import app.debug.ui.DebugItemAdapter
import app.reminder.ExploreUtils
import com.google.gson.avo.WorkoutVo
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.DebugActivity

/**
 * A debug row: every workout of the app is loaded (downloaded first where needed, DebugActivity.downloadAt)
 * and their exercises are listed together (DebugStartContinuation, AllExerciseActivity).
 */
class DebugActionListener(private val activity: DebugActivity) : DebugItemAdapter.DebugSwitchListener() {
    override fun onClick(view: View) {
        activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.txt_loading), true, false)
        activity.downloadAt(activity, ArrayList<Number>(ExploreUtils.ids), 0, ArrayList<WorkoutVo>())
    }
}
