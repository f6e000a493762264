package app.reminder

import app.prefs.SettingsObject
import app.prefs.delegate.BooleanPreference
import app.workout.WorkoutUtils

object OnboardingSetting : SettingsObject() {
    private val fileName = WorkoutUtils.decodeToUtf8("", "")

    var introSeen by BooleanPreference(
        WorkoutUtils.decodeToUtf8("",""))
    var reminderOn by BooleanPreference(
        WorkoutUtils.decodeToUtf8("",""))

    override val key: String get() = fileName

    fun isIntroSeen(): Boolean = introSeen

    fun isReminderOn(): Boolean = reminderOn

}
