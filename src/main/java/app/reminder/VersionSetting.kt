package app.reminder

import app.prefs.SettingsObject
import app.prefs.delegate.StringPreference
import app.workout.WorkoutUtils

object VersionSetting : SettingsObject() {
    private val fileName = WorkoutUtils.decodeToUtf8("", "")
    var excludedInsightIds by StringPreference( WorkoutUtils.decodeToUtf8("",""),
        WorkoutUtils.decodeToUtf8("", ""),true)

    // Move a value kept in the old preferences into this model
    init {
        val provider = prefContext
        val oldVersion = AppSettings.getString(provider.getContext(),
            WorkoutUtils.decodeToUtf8("",""),null)
        val newVersion = readString(WorkoutUtils.decodeToUtf8("", ""))
        if (oldVersion != null && newVersion == "") {
            writeString(WorkoutUtils.decodeToUtf8("",""),oldVersion,true)
            AppSettings.remove(
                provider.getContext(),
                WorkoutUtils.decodeToUtf8("", ""))
        }
    }

    override val key: String get() = fileName
}
