package app.listeners

import android.view.View
import app.debug.ui.DebugItemAdapter
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.activity.DebugActivity

class DebugClickListener(private val activity: DebugActivity) :
    DebugItemAdapter.DebugSwitchListener() {
    override fun onClick(view: View) {
        WorkoutUtils.decodeToUtf8("", "")
        DebugActivity.showLanguageDialog(activity, WorkoutUtils.decodeToUtf8("", ""))
    }
}
