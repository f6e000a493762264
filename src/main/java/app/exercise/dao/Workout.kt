/*
 * Holds one workout session as plain mutable fields that start at zero or null.
 * WorkoutUpdateAdapter.bindColumns writes them to columns 1 to 25 in the order they are declared
 * here.
 */
package app.exercise.dao

import java.io.Serializable

/** One finished or paused workout session, a row of the workouts table. */
class Workout : Serializable {
    var id: Long = 0L
    var duration: Int = 0
    var startTime: Long = 0L
    var endTime: Long = 0L
    var restTime: Long = 0L
    var exerciseTime: Long = 0L
    var level: Int = 0
    var day: Int = 0
    var skipped: Int = 0
    var pausedDuration: Long = 0L
    var totalTime: Long = 0L
    var progress: Int = 0
    var color: Int = 0
    var category: Int = 0
    var videoId: Int = 0
    var weight: Double = 0.0
    var height: Double = 0.0
    var age: Int = 0
    /**
     * The six nullable fields from here to skipReason are bound as SQL NULL when unset; every
     * other field always binds its value.
     */
    var kcal: String? = null
    var steps: String? = null
    var note: String? = null
    var BLAversConnectStartTime: Int? = null
    var BLAversConnectStopTime: Int? = null
    var skipReason: Int? = null
    var type: Int = 0
}
