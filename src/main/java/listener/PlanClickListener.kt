package listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.exercise.dao.Exercise
import app.settings.PlanActionHandler
import prisatra.exercises.slim.face.yoga.activity.custom.CustomCourseActivity

/** A custom plan card of the plan list: opens the plan's course screen. */
class PlanClickListener(
    val handler: PlanActionHandler,
    val plan: Exercise,
    val holder: RecyclerView.ViewHolder,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        CustomCourseActivity.CustomCourseLauncher.start(handler.fragment.requireActivity(), plan)
    }
}
