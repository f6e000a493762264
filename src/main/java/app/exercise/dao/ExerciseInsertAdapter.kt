/*
 * Binds one Exercise to the 26 positional parameters of Room's insert statement, in a fixed order
 * that must match the SQL returned by createQuery. Room's EntityInsertionAdapter prepares that
 * statement once and calls bind for each entity inserted. Nullable text and numeric fields go in
 * as SQL NULL, and the step list goes in as a JSON string.
 */
package app.exercise.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.workout.WorkoutUtils
import com.google.gson.Gson
import prisatra.exercises.slim.face.yoga.database.CustomDB_Impl
import prisatra.exercises.slim.face.yoga.database.ExerciseListConverter

class ExerciseInsertAdapter(val database: ExerciseDaoImpl, __db: CustomDB_Impl) : EntityInsertionAdapter<Exercise>(__db) {
  override fun createQuery(): String = WorkoutUtils.decodeToUtf8("", "")
  public override fun bind(statement: SupportSQLiteStatement, entity: Exercise) {
    // Parameter indexes start at 1, and each number here has to keep matching its placeholder
    // position in the query text.
    statement.bindLong(1, entity.id)
    if (entity.name==null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, entity.name)
    }
    statement.bindLong(3, entity.createdAt)
    // Int fields are widened to Long because SQLite statements bind integers only as 64-bit
    // values, so a sortOrder of 3 binds as 3L.
    statement.bindLong(4, entity.sortOrder.toLong())
    statement.bindLong(5, entity.modifiedAt)
    statement.bindLong(6, entity.reminderTime)
    if (entity.instructions==null) {
      statement.bindNull(7)
    } else {
      statement.bindString(7, entity.instructions)
    }
    val _tmp: ExerciseListConverter = ExerciseListConverter
    val _tmp_1 = entity.steps
    // the steps are stored as a JSON string
    val _tmp_2 = Gson().toJson(_tmp_1)
    // Gson turns a null steps list into the text null, so this column never receives SQL NULL.
    statement.bindString(8, _tmp_2)
    statement.bindLong(9, entity.lastSyncedAt)
    statement.bindLong(10, entity.repetitions.toLong())
    statement.bindLong(11, entity.sets.toLong())
    statement.bindLong(12, entity.restDurationMs)
    statement.bindLong(13, entity.durationMs)
    statement.bindLong(14, entity.difficulty.toLong())
    statement.bindLong(15, entity.level.toLong())
    statement.bindLong(16, entity.calories.toLong())
    statement.bindLong(17, entity.muscleGroup.toLong())
    statement.bindDouble(18, entity.met)
    statement.bindDouble(19, entity.weight)
    statement.bindLong(20, entity.category.toLong())
    if (entity.imageUrl==null) {
      statement.bindNull(21)
    } else {
      statement.bindString(21, entity.imageUrl!!)
    }
    if (entity.videoUrl==null) {
      statement.bindNull(22)
    } else {
      statement.bindString(22, entity.videoUrl!!)
    }
    if (entity.description==null) {
      statement.bindNull(23)
    } else {
      statement.bindString(23, entity.description!!)
    }
    if (entity.equipmentId==null) {
      statement.bindNull(24)
    } else {
      statement.bindLong(24, entity.equipmentId!!.toLong())
    }
    if (entity.groupId==null) {
      statement.bindNull(25)
    } else {
      statement.bindLong(25, entity.groupId!!.toLong())
    }
    if (entity.parentId==null) {
      statement.bindNull(26)
    } else {
      statement.bindLong(26, entity.parentId!!.toLong())
    }
  }
}
