package timeselect

import app.callback.TimerListener
import exercise.ExerciseItem
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity

/** Puts the action whose time was chosen back at [index] of the plan being edited. */
class ActionTimeSelectHandler(
    private val index: Int,
    private val activity: CustomEditPlanActivity
) : TimerListener<ExerciseItem> {
    override fun onSelected(item: ExerciseItem) {
        // MultiHandler hands on indexOf's -1 for an item that is not in the list.
        if (index < 0) return
        activity.selectedActions[index] = item
        activity.getAdapter().notifyItemChanged(index)
    }
}
