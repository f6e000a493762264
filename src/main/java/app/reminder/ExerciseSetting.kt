package app.reminder

import app.prefs.SettingsObject
import app.workout.WorkoutUtils

object ExerciseSetting : SettingsObject() {
    private val fileName = WorkoutUtils.decodeToUtf8("","")

    var firstVersionCode by intPreference(7,
        WorkoutUtils.decodeToUtf8("", ""))

    override val key: String get() = fileName
}
