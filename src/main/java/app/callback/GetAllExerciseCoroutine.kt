package app.callback

import workout.ExerciseRepository

// Asks the repository for all exercises, with a callback bound to the view model
internal fun getAllExercise(viewModel: ExerciseListViewModel) {
    // Kind 6 selects the view-model-bound behaviour of DialogCallback.
    ExerciseRepository.load(DialogCallback(viewModel, 6))
}
