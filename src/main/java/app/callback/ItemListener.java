package app.callback;

import exercise.ExerciseItem;

/**
 * Told when an exercise item is added to a selection.
 */
public interface ItemListener {
    void onItemAdded(ExerciseItem exerciseItem);
}
