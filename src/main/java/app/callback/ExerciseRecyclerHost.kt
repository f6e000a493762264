package app.callback

import androidx.recyclerview.widget.RecyclerView
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity

/** The plan editor's list touch listener: a touch on a row's handle starts dragging the row. */
class ExerciseRecyclerHost(val activity: CustomEditPlanActivity, recyclerView: RecyclerView) :
    ExerciseTouchListener() {
    init {
        this.recyclerView = recyclerView
        gestureHelper = GestureHelper(activity, GestureListener(this))
    }
}
