/*
 * Opens CourseActivity for a tapped workout. The workout is wrapped alone in a new
 * WorkoutListData, and the position argument is ignored.
 */
package app.calendar

import android.app.Activity
import callback.ItemCallback
import com.google.gson.avo.module.WorkoutData
import com.google.gson.avo.module.WorkoutListData
import prisatra.exercises.slim.face.yoga.activity.CourseActivity

class WorkoutClickListener(val holder: WorkoutSectionHolder) : ItemCallback<WorkoutData> {


    override fun onItemClick(position: Int, item: WorkoutData) {
        val data :WorkoutData = item

        val workoutList = WorkoutListData()
        workoutList.workoutDataList.add(data)

        // The cast throws if the section's view context is not an Activity.
        CourseActivity.Launcher.start(holder.context as Activity,workoutList)


    }
}
