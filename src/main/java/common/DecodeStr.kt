package common

import app.workout.WorkoutUtils

/** The app's decoder of hidden strings in the form that some files call; like WorkoutUtils.decodeToUtf8 it hands back what it is given. */
fun String.decodeStr(key: String): String = WorkoutUtils.decodeToUtf8(this, key)
