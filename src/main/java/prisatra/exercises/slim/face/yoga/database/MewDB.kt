package prisatra.exercises.slim.face.yoga.database

import A1.k_2
import app.exercise.dao.RecordDao
import app.workout.WorkoutUtils

abstract class MewDB : k_2() {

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
