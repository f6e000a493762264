package prisatra.exercises.slim.face.yoga.database

import A1.k_2
import app.exercise.dao.ExerciseDao
import app.workout.WorkoutUtils

abstract class CustomDB : k_2() {

    abstract fun getCustomDao(): ExerciseDao

    companion object {
        val databaseName: String = WorkoutUtils.decodeToUtf8(
            "",
            ""
        )

        @Volatile
        var instance: CustomDB? = null
    }
}
