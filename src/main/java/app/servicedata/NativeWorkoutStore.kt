package app.servicedata

import android.content.Context
import app.workout.WorkoutHelper
import com.google.gson.avo.DayVo
import java.util.concurrent.ConcurrentHashMap

/** The workouts bundled with the app: the asset folder of each workout id, whose "workout" file lists its days. */
object NativeWorkoutStore {
    @JvmField
    val workouts = ConcurrentHashMap<Long, String>()

    @JvmStatic
    fun getDays(context: Context, workoutId: Long, ignoreRule: Boolean): List<DayVo>? {
        val path = workouts[workoutId] ?: return null
        return try {
            val json = context.assets.open("$path/workout").bufferedReader().use { it.readText() }
            WorkoutHelper.parseDays(json, ignoreRule)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
