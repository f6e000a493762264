package prisatra.exercises.slim.face.yoga.database

import androidx.room.RoomDatabase
import app.exercise.dao.ExerciseDao
import app.workout.WorkoutUtils

abstract class CustomDB : RoomDatabase() {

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
