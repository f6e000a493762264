/*
 * A LinearLayoutManager, built with reverseLayout set to false, that catches any Exception thrown
 * while laying out children and reports it to CrashReporter instead of letting layout crash.
 */
package prisatra.exercises.slim.face.yoga.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2
import app.workout.WorkoutUtils as AppContext
import crash.CrashReporter

class LinearLayoutManagerWrap : LinearLayoutManager {
    constructor(context: Context?, orientation: Int) : super(context, orientation, false) {}

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            val tag = AppContext.decodeToUtf8("", "")
            try {
                // If the reporter itself throws, both messages are logged together through
                // Logger2.
                CrashReporter.getInstance().report(e)
            } catch (e1: Exception) {
                Logger2.log("${tag} ${e.message}, ${e1.message}", AppContext.decodeToUtf8("", ""))
            }
        }
    }
}
