package app.loader

/** The loaders of the workouts. */
class LoaderManager {
    /** Told when the loader of a workout has finished, whether it succeeded or not. */
    fun interface OnLoadFinishedListener {
        fun onLoadFinished(workoutId: Long)
    }
}
