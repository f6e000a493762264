package app.reminder

import app.prefs.SettingsObject
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.vo.ExerciseProgressVo

object ExerciseProgressStore : SettingsObject() {
    private val fileName = WorkoutUtils.decodeToUtf8("", "")
    var progressStore: List<ExerciseProgressVo> by ExerciseProgressListSetting(
        ArrayList<ExerciseProgressVo>(),
        WorkoutUtils.decodeToUtf8("", ""))

    // Move a value kept in the old preferences into this model
    init {
        val provider = prefContext
        val oldValue = AppSettings.getString(
            provider.getContext(),
            WorkoutUtils.decodeToUtf8("", ""),null)
        val newValue = readString(WorkoutUtils.decodeToUtf8("", ""))
        if (oldValue != null && newValue == "") {
            writeString(WorkoutUtils.decodeToUtf8("", ""), oldValue, true)
            AppSettings.remove(
                provider.getContext(),
                WorkoutUtils.decodeToUtf8("", ""))
        }
    }

    override val key: String get() = fileName
}
