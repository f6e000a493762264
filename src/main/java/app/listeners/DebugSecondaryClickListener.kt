package app.listeners

import android.view.View
import app.debug.ui.DebugItemAdapter
import app.workout.WorkoutUtils.Companion.decodeToUtf8
import prisatra.exercises.slim.face.yoga.activity.DebugActivity

class DebugSecondaryClickListener(val activity: DebugActivity) : DebugItemAdapter.DebugSwitchListener() {
    override fun onClick(view: View) {
        DebugActivity.showLanguageDialog(activity, decodeToUtf8("JnUncwJyOGJSbl5lGV8AbAFfC2QlYWI=", "2EfW45JE"))
    }
}
