package app.reminder

/**
 * What a workout id says about the workout, for the pause page's events: a custom plan is a list
 * of exercises only, a pack has no days, and the tag is the key of the workout's kind.
 */
object WorkoutIds {
    @JvmStatic
    fun tagOf(workoutId: Long): String = ExploreUtils.getItem(workoutId).key

    @JvmStatic
    fun isExerciseOnly(workoutId: Long): Boolean = ExploreUtils.needsUnlock(workoutId)

    @JvmStatic
    fun isWithoutDay(workoutId: Long): Boolean = ExploreUtils.isPackWorkout(workoutId)
}
