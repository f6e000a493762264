/*
 * exercises and allExercises are one LiveData object, so a value posted to either reaches the
 * observers of both.
 */
package app.callback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import exercise.ExerciseItem

class ExerciseListViewModel : ViewModel() {

    val allExercises = MutableLiveData<List<ExerciseItem>>()

    val exercises: MutableLiveData<List<ExerciseItem>> = allExercises
}
