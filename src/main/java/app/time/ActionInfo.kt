package app.time

import com.google.gson.avo.module.WorkoutListData
import java.io.Serializable

/**
 * What a course hands to the workout and the workout to its result page: the workout, its day
 * and its place in the course's list. The workout screens name the day planId and the workout
 * actionId; the custom course names the day dayIndex and the list listData.
 */
class ActionInfo : Serializable {
    var workoutId = 0L
    var day = 0
    var workoutIndex = 0
    var workoutListData: WorkoutListData? = null
    var type = 0

    var actionId: Long
        get() = workoutId
        set(value) {
            workoutId = value
        }

    var planId: Int
        get() = day
        set(value) {
            day = value
        }

    var dayIndex: Int
        get() = day
        set(value) {
            day = value
        }

    var listData: WorkoutListData?
        get() = workoutListData
        set(value) {
            workoutListData = value
        }

    val workoutList: WorkoutListData?
        get() = workoutListData
}
