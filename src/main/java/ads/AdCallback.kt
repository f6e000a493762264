package ads

import exercise.ExerciseItem

/** Told when an exercise row of a list is clicked. */
fun interface AdCallback {
    fun onItemClicked(item: ExerciseItem)
}
