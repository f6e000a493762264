package app.listeners

import android.content.Intent
import android.view.View
import app.debug.ui.DebugItemAdapter
import prisatra.exercises.slim.face.yoga.activity.DebugActivity
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity

/** A debug row: opens the workout result page (without a finished workout it goes on to the main page). */
class DebugResultClickListener(private val activity: DebugActivity) : DebugItemAdapter.DebugSwitchListener() {
    override fun onClick(view: View) {
        activity.startActivity(Intent(activity, ExerciseResultActivity::class.java))
    }
}
