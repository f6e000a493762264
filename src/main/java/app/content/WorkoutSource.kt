package app.content

import com.google.gson.avo.WorkoutVo

/** What a workout starts from: the workout, and how far into it (percent) it begins. */
abstract class WorkoutSource {
    abstract fun getWorkoutVo(): WorkoutVo?

    abstract fun getPercent(): Int
}
