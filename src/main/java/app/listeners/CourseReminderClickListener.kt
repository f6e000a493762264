package app.listeners

import android.view.View
import android.widget.Toast
import prisatra.exercises.slim.face.yoga.activity.CourseActivity

/** The course screen's debug info button: tells which workout the screen shows. */
class CourseReminderClickListener(private val activity: CourseActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        Toast.makeText(activity, "workout " + activity.workoutId, Toast.LENGTH_SHORT).show()
    }
}
