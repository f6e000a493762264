package prisatra.exercises.slim.face.yoga.activity.custom

import exercise.ExerciseItem

/** Holds the exercise sheet's list of all exercises, the very list the sheet shows. */
class TintListProvider {
    var exerciseItems: List<ExerciseItem>? = null
}
