package app.debug.ui

import android.os.Bundle
import app.base.BaseFragment
import app.settings.WorkoutDetailFragment

/** The plan tab's page of one workout: its detail fragment, given the workout's id. */
object DefaultWorkoutFragment {
    fun create(workoutId: Int): BaseFragment = WorkoutDetailFragment().apply {
        arguments = Bundle().apply { putLong(WorkoutDetailFragment.KEY_WORKOUT_ID, workoutId.toLong()) }
    }
}
