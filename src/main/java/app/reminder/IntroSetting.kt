package app.reminder

import app.prefs.SettingsObject
import app.prefs.delegate.BooleanPreference
import app.workout.WorkoutUtils

object IntroSetting : SettingsObject() {
    private val fileName = WorkoutUtils.decodeToUtf8("", "")
    private var introSetting by BooleanPreference(WorkoutUtils.decodeToUtf8("", ""))
    private var oldIntroSetting by BooleanPreference(WorkoutUtils.decodeToUtf8("", ""))

    override val key: String get() = fileName
}
