package app.debug.ui

import android.os.Bundle
import app.base.BaseFragment
import app.reminder.ExploreUtils
import app.settings.CustomPlanFragment
import app.settings.WorkoutDetailFragment

/** The plan tab's page of one workout: its detail fragment, given the workout's id; any other id is the custom plans' page. */
object DefaultWorkoutFragment {
    fun create(workoutId: Int): BaseFragment = if (!ExploreUtils.isPlanWorkout(workoutId.toLong())) CustomPlanFragment() else WorkoutDetailFragment().apply {
        arguments = Bundle().apply { putLong(WorkoutDetailFragment.KEY_WORKOUT_ID, workoutId.toLong()) }
    }
}
