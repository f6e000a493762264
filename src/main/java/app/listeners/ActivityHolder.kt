package app.listeners

import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity

/**
 * Hands the result page to the rating prompt, which offers the reminder once it is dismissed.
 */
class ActivityHolder(@JvmField val activity: ExerciseResultActivity)
