package app.reminder

import app.prefs.SettingsObject
import app.workout.WorkoutUtils

object CurrentLevelSetting : SettingsObject() {
    private val fileName = WorkoutUtils.decodeToUtf8("", "")
    private var setting by intPreference(1,
        WorkoutUtils.decodeToUtf8("", ""))

    override val key: String get() = fileName

    fun getCurrentLevel(): Int = setting
}
