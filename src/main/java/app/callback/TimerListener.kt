package app.callback

/** Receives the item whose time was chosen in ExerciseTimerDialog. */
interface TimerListener<T> {
    fun onSelected(item: T)
}
