package source

/** The base that the feedback log action and the workout page base extend; it holds nothing. */
open class WorkoutSource
