package prisatra.exercises.slim.face.yoga.database

import A1.j_2
import A1.k_2
import android.content.Context
import app.exercise.dao.SessionDao
import app.workout.WorkoutUtils

abstract class WorkoutRepository : k_2() {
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
                val created = j_2.a(
                    context.applicationContext,
                    WorkoutRepository::class.java,
                    databaseName
                ).b()
                instance = created
                return created
            }
        }
    }
}
