package listener

import android.view.View
import exercise.ExerciseItem
import prisatra.exercises.slim.face.yoga.activity.custom.binder.CustomExercisePlanBinder

/** The button of a plan row that adds one step to the exercise's time and shows it. */
class ViewHolderClickListener(
    val holder: CustomExercisePlanBinder.CustomExercisePlanViewHolder,
    val item: ExerciseItem,
    val view: View,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.changeTime(item, true)
        holder.updateTimeView(view)
    }
}
