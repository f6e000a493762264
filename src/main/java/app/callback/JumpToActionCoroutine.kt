package app.callback

import android.util.Log
import androidx.datastore.preferences.protobuf.k0_2
import app.reminder.AppSettings
import app.reminder2.ReminderScheduler2
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.activity.custom.CustomCourseActivity

suspend fun jumpToActionCoroutine(activity: CustomCourseActivity) {
    try {
        WorkoutUtils.decodeToUtf8("", "").let {
            WorkoutUtils.decodeToUtf8("", "").let { message ->
                if (k0_2.b) {
                    Log.e(it, message)
                }
            }
        }
        WorkoutUtils.decodeToUtf8("", "").let {
            AppSettings.putLong2(activity, it, System.currentTimeMillis())
        }
        ReminderScheduler2.getInstance().run {
            cancelAlarms(activity)
            scheduleReminders(activity, true)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        WorkoutUtils.decodeToUtf8("", "").let {
            "Failed to update reminder: ${e.message}".let { message ->
                if (k0_2.b) {
                    Log.e(it, message)
                }
            }
        }
    }
}
