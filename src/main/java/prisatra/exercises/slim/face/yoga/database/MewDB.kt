package prisatra.exercises.slim.face.yoga.database

import androidx.room.RoomDatabase
import app.exercise.dao.RecordDao
import app.workout.WorkoutUtils

abstract class MewDB : RoomDatabase() {

    abstract fun getMewDao(): RecordDao

    companion object {
        val databaseName: String = WorkoutUtils.decodeToUtf8(
            "",
            ""
        )

        @Volatile
        var instance: MewDB? = null
    }
}
