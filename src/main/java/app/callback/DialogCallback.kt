package app.callback

import exercise.ExerciseItem

/** Takes what a loader found to the screen's model; kind 6 is the exercise sheet's list. */
class DialogCallback(val target: Any?, val kind: Int) {
    fun onLoaded(items: List<ExerciseItem>) {
        if (kind == 6) (target as ExerciseListViewModel).allExercises.postValue(items)
    }
}
