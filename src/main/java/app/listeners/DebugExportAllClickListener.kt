package app.listeners

import android.content.Intent
import android.view.View
import app.debug.ui.DebugItemAdapter
import app.exercise.data.ExerciseCatalog
import prisatra.exercises.slim.face.yoga.activity.DebugActivity
import java.io.File

/** A debug row: hands the ids of all actions in the exercise catalog on as text (ACTION_SEND). */
class DebugExportAllClickListener(private val activity: DebugActivity) : DebugItemAdapter.DebugSwitchListener() {
    override fun onClick(view: View) {
        val ids = ExerciseCatalog.loadExercises(activity, "workout${File.separator}language").keys
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "all Ids: " + ids.joinToString(","))
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
