/*
 * Writes a Workout back to its row through Room's update adapter. Room calls bind once for each
 * entity it updates, and bind fills the statement's placeholders from the entity's fields. The
 * shared bindColumns fills placeholders 1 to 25 in the Workout's field order, so any query that
 * uses it must list its columns in that same order.
 */
package app.exercise.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.workout.WorkoutUtils

/** Updates a workout session's row, found by its id; its SQL is one of the app's hidden strings. */
class WorkoutUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<Workout>(database) {
    override fun createQuery(): String = WorkoutUtils.decodeToUtf8("", "")

    /**
     * Placeholders 1 to 25 take the row's values, and the id is bound a second time at 26, the
     * placeholder that picks the row. For example, an entity with id 7 binds 7 at both 1 and 26.
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: Workout) {
        bindColumns(statement, entity)
        statement.bindLong(26, entity.id)
    }

    /**
     * Kept in the companion so that other statements over the same 25 columns can bind them
     * without an adapter instance.
     */
    companion object {
        /** Binds the 25 columns of a session's row, in the order that the session queries read them. */
        fun bindColumns(statement: SupportSQLiteStatement, entity: Workout) {
            // SQLite placeholders count from 1. Int fields are widened with toLong because the
            // statement only takes long, double, string or null.
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.duration.toLong())
            statement.bindLong(3, entity.startTime)
            statement.bindLong(4, entity.endTime)
            statement.bindLong(5, entity.restTime)
            statement.bindLong(6, entity.exerciseTime)
            statement.bindLong(7, entity.level.toLong())
            statement.bindLong(8, entity.day.toLong())
            statement.bindLong(9, entity.skipped.toLong())
            statement.bindLong(10, entity.pausedDuration)
            statement.bindLong(11, entity.totalTime)
            statement.bindLong(12, entity.progress.toLong())
            statement.bindLong(13, entity.color.toLong())
            statement.bindLong(14, entity.category.toLong())
            statement.bindLong(15, entity.videoId.toLong())
            statement.bindDouble(16, entity.weight)
            statement.bindDouble(17, entity.height)
            statement.bindLong(18, entity.age.toLong())
            // A nullable column is bound with bindNull when the field is null. Otherwise the value
            // is bound; nullable Ints are widened to long first.
            entity.kcal.let { if (it == null) statement.bindNull(19) else statement.bindString(19, it) }
            entity.steps.let { if (it == null) statement.bindNull(20) else statement.bindString(20, it) }
            entity.note.let { if (it == null) statement.bindNull(21) else statement.bindString(21, it) }
            entity.BLAversConnectStartTime.let { if (it == null) statement.bindNull(22) else statement.bindLong(22, it.toLong()) }
            entity.BLAversConnectStopTime.let { if (it == null) statement.bindNull(23) else statement.bindLong(23, it.toLong()) }
            entity.skipReason.let { if (it == null) statement.bindNull(24) else statement.bindLong(24, it.toLong()) }
            statement.bindLong(25, entity.type.toLong())
        }
    }
}
