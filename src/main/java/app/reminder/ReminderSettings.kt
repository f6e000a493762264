package app.reminder

import app.prefs.SettingsObject
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.reminder.ReminderItem

/** The reminders the user set, the list kept when they are left unsaved, and the times alarms fired today. */
object ReminderSettings : SettingsObject() {
    private val fileName = WorkoutUtils.decodeToUtf8("", "")

    var reminders: List<ReminderItem> by ReminderListSetting(
        ArrayList(), WorkoutUtils.decodeToUtf8("", ""), true)
    var unsavedReminders: List<ReminderItem> by ReminderListSetting(
        ArrayList(), WorkoutUtils.decodeToUtf8("", ""), false)
    var alarmTimes: List<Long> by LongListSetting(ArrayList(), WorkoutUtils.decodeToUtf8("", ""))

    override val key: String get() = fileName

    /** How many reminders have been shown; set back to 0 when the list empties or a workout is done. */
    object ReminderTimeSettings : SettingsObject() {
        private val fileName = WorkoutUtils.decodeToUtf8("", "")

        var remindCount by intPreference(0, WorkoutUtils.decodeToUtf8("", ""))

        override val key: String get() = fileName
    }
}
