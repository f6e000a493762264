package prisatra.exercises.slim.face.yoga.database

import androidx.room.Room
import androidx.room.RoomDatabase
import android.content.Context
import app.exercise.dao.SessionDao
import app.workout.WorkoutUtils

abstract class WorkoutRepository : RoomDatabase() {
    abstract fun getWorkoutDao(): SessionDao

    companion object {
        @Volatile
        var instance: WorkoutRepository? = null

        val databaseName = WorkoutUtils.decodeToUtf8(
            "",
            ""
        )

        fun getInstance(context: Context): WorkoutRepository {
            instance?.let { return it }
            synchronized(this) {
                instance?.let { return it }
                val created = Room.databaseBuilder(
                    context.applicationContext,
                    WorkoutRepository::class.java,
                    databaseName
                ).build()
                instance = created
                return created
            }
        }
    }
}
