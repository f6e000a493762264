package app.callback;

import app.time.ExerciseItem;

/**
 * Told when an exercise item is added to a selection.
 */
public interface ItemListener {
    void onItemAdded(ExerciseItem exerciseItem);
}
