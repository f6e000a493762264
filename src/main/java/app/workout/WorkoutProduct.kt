package app.workout

/** The kind of workout this app downloads: frame-image workouts, none of the other kinds. */
object WorkoutProduct {
    @JvmStatic
    fun isLiveAction(): Boolean = false

    @JvmStatic
    fun is3d(): Boolean = false

    @JvmStatic
    fun isJson(): Boolean = false
}
