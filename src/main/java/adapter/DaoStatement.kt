package adapter

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import app.workout.WorkoutUtils

/** A prepared statement of a DAO; [kind] tells the DAO's statements apart. Its SQL is one of the app's hidden strings. */
class DaoStatement(database: RoomDatabase, @JvmField val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = WorkoutUtils.decodeToUtf8("", "")
}
