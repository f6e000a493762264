package app.listeners

import android.view.View
import app.debug.ui.DebugItemAdapter
import app.workout.WorkoutUtils.Companion.decodeToUtf8
import prisatra.exercises.slim.face.yoga.activity.DebugActivity

class DebugPrimaryClickListener(val activity: DebugActivity) :
    DebugItemAdapter.DebugSwitchListener() {
    override fun onClick(view: View) {
        DebugActivity.showLanguageDialog(
            activity, decodeToUtf8(
                "I28LZTZiFm4mZRtfFWwzX1NkFmFi",
                "7UKfiwJK"
            )
        )
    }
}
