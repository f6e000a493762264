/*
 * A Room insertion adapter whose bind chooses the column layout by kind.
 */
package adapter

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.exercise.dao.StoredRecord
import app.exercise.dao.Workout
import app.exercise.dao.WorkoutUpdateAdapter
import app.workout.WorkoutUtils

/** Inserts a DAO's rows: [kind] 1 a stored record, 2 a workout session. Its SQL is one of the app's hidden strings. */
class DatabaseOpenHelper(database: RoomDatabase, @JvmField val kind: Int) : EntityInsertionAdapter<Any>(database) {
    override fun createQuery(): String = WorkoutUtils.decodeToUtf8("", "")

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        // Only kind 2 goes to the workout binder; any other kind falls through and casts the
        // entity to StoredRecord, which throws ClassCastException for other types.
        if (kind == 2) {
            WorkoutUpdateAdapter.bindColumns(statement, entity as Workout)
            return
        }
        val record = entity as StoredRecord
        // Placeholders are 1-based, in this order: id, start time, key, end time, value, type,
        // tag.
        statement.bindLong(1, record.id)
        statement.bindLong(2, record.startTime)
        statement.bindString(3, record.key)
        statement.bindLong(4, record.endTime)
        statement.bindString(5, record.value)
        statement.bindString(6, record.type)
        statement.bindString(7, record.tag)
    }
}
