package app.exercise.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import codec.StringCodec
import prisatra.exercises.slim.face.yoga.database.CustomDB_Impl
import prisatra.exercises.slim.face.yoga.database.ExerciseListConverter
import adapter.DaoStatement

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class ExerciseDaoImpl(
    database: CustomDB_Impl,
) : ExerciseDao {
  public val __db: CustomDB_Impl

  private val __insertAdapterOfExercise: ExerciseInsertAdapter

  private val __updateAdapterOfExercise: ExerciseUpdateAdapter

  private val __preparedStmtOfMarkById: DaoStatement

  private val __preparedStmtOfDeleteAll: DaoStatement

  private val __preparedStmtOfUpdateTextById: DaoStatement

  private val __exerciseListConverter: ExerciseListConverter = ExerciseListConverter

  init {
    this.__db = database
    this.__insertAdapterOfExercise = ExerciseInsertAdapter(this, database)
    this.__updateAdapterOfExercise = ExerciseUpdateAdapter(this, database)
    this.__preparedStmtOfMarkById = DaoStatement(database, 3)
    this.__preparedStmtOfDeleteAll = DaoStatement(database, 2)
    this.__preparedStmtOfUpdateTextById = DaoStatement(database, 2)
  }

  public override fun clearAll() {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  public override fun markById(id: Long): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkById.acquire()
    _stmt.bindLong(1, 1L)
    _stmt.bindLong(2, id)
    __db.beginTransaction()
    try {
      val _result: Int = _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
      __preparedStmtOfMarkById.release(_stmt)
    }
  }

  public override fun updateName(id: Long, text: String): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateTextById.acquire()
    _stmt.bindString(1, text)
    _stmt.bindLong(2, id)
    __db.beginTransaction()
    try {
      val _result: Int = _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateTextById.release(_stmt)
    }
  }

  public override fun insertExercise(exercise: Exercise): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertAdapterOfExercise.insertAndReturnId(exercise)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun updateExercise(exercise: Exercise): Int {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      var _result: Int = 0
      _result += __updateAdapterOfExercise.handle(exercise)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun getByName(category: String): ArrayList<Exercise> {
    StringCodec.decode("",
        "")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
        StringCodec.decode("",
            ""), 1)
    var _argIndex: Int = 1
    if (category == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, category)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfReminderTime: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfLastSyncedAt: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfRepetitions: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfSets: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfRestDurationMs: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfDifficulty: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfMuscleGroup: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfMet: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfVideoUrl: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfEquipmentId: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _result: ArrayList<Exercise> = ArrayList(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: Exercise
        _item = Exercise()
        _item.id = _cursor.getLong(_columnIndexOfId)
        _item.name = _cursor.getString(_columnIndexOfName)
        _item.createdAt = _cursor.getLong(_columnIndexOfCreatedAt)
        _item.sortOrder = _cursor.getInt(_columnIndexOfSortOrder)
        _item.modifiedAt = _cursor.getLong(_columnIndexOfModifiedAt)
        _item.reminderTime = _cursor.getLong(_columnIndexOfReminderTime)
        _item.instructions = _cursor.getString(_columnIndexOfInstructions)
        val _tmp: String?
        if (_cursor.isNull(_columnIndexOfSteps)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_columnIndexOfSteps)
        }
        _item.steps = ExerciseListConverter.parseExercises(_tmp ?: "[]")
        _item.lastSyncedAt = _cursor.getLong(_columnIndexOfLastSyncedAt)
        _item.repetitions = _cursor.getInt(_columnIndexOfRepetitions)
        _item.sets = _cursor.getInt(_columnIndexOfSets)
        _item.restDurationMs = _cursor.getLong(_columnIndexOfRestDurationMs)
        _item.durationMs = _cursor.getLong(_columnIndexOfDurationMs)
        _item.difficulty = _cursor.getInt(_columnIndexOfDifficulty)
        _item.level = _cursor.getInt(_columnIndexOfLevel)
        _item.calories = _cursor.getInt(_columnIndexOfCalories)
        _item.muscleGroup = _cursor.getInt(_columnIndexOfMuscleGroup)
        _item.met = _cursor.getDouble(_columnIndexOfMet)
        _item.weight = _cursor.getDouble(_columnIndexOfWeight)
        _item.category = _cursor.getInt(_columnIndexOfCategory)
        val _tmpImageUrl: String?
        if (_cursor.isNull(_columnIndexOfImageUrl)) {
          _tmpImageUrl = null
        } else {
          _tmpImageUrl = _cursor.getString(_columnIndexOfImageUrl)
        }
        _item.imageUrl = _tmpImageUrl
        val _tmpVideoUrl: String?
        if (_cursor.isNull(_columnIndexOfVideoUrl)) {
          _tmpVideoUrl = null
        } else {
          _tmpVideoUrl = _cursor.getString(_columnIndexOfVideoUrl)
        }
        _item.videoUrl = _tmpVideoUrl
        val _tmpDescription: String?
        if (_cursor.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _cursor.getString(_columnIndexOfDescription)
        }
        _item.description = _tmpDescription
        val _tmpEquipmentId: Int?
        if (_cursor.isNull(_columnIndexOfEquipmentId)) {
          _tmpEquipmentId = null
        } else {
          _tmpEquipmentId = _cursor.getInt(_columnIndexOfEquipmentId)
        }
        _item.equipmentId = _tmpEquipmentId
        val _tmpGroupId: Int?
        if (_cursor.isNull(_columnIndexOfGroupId)) {
          _tmpGroupId = null
        } else {
          _tmpGroupId = _cursor.getInt(_columnIndexOfGroupId)
        }
        _item.groupId = _tmpGroupId
        val _tmpParentId: Int?
        if (_cursor.isNull(_columnIndexOfParentId)) {
          _tmpParentId = null
        } else {
          _tmpParentId = _cursor.getInt(_columnIndexOfParentId)
        }
        _item.parentId = _tmpParentId
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun getByRange(from: Int, to: Int): ArrayList<Exercise> {
    StringCodec.decode("",
        "")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
        StringCodec.decode("",
            ""), 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, from.toLong())
    _argIndex = 2
    _statement.bindLong(_argIndex, to.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfReminderTime: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfLastSyncedAt: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfRepetitions: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfSets: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfRestDurationMs: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfDifficulty: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfMuscleGroup: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfMet: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfVideoUrl: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfEquipmentId: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _result: ArrayList<Exercise> = ArrayList(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: Exercise
        _item = Exercise()
        _item.id = _cursor.getLong(_columnIndexOfId)
        _item.name = _cursor.getString(_columnIndexOfName)
        _item.createdAt = _cursor.getLong(_columnIndexOfCreatedAt)
        _item.sortOrder = _cursor.getInt(_columnIndexOfSortOrder)
        _item.modifiedAt = _cursor.getLong(_columnIndexOfModifiedAt)
        _item.reminderTime = _cursor.getLong(_columnIndexOfReminderTime)
        _item.instructions = _cursor.getString(_columnIndexOfInstructions)
        val _tmp: String?
        if (_cursor.isNull(_columnIndexOfSteps)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_columnIndexOfSteps)
        }
        _item.steps = ExerciseListConverter.parseExercises(_tmp ?: "[]")
        _item.lastSyncedAt = _cursor.getLong(_columnIndexOfLastSyncedAt)
        _item.repetitions = _cursor.getInt(_columnIndexOfRepetitions)
        _item.sets = _cursor.getInt(_columnIndexOfSets)
        _item.restDurationMs = _cursor.getLong(_columnIndexOfRestDurationMs)
        _item.durationMs = _cursor.getLong(_columnIndexOfDurationMs)
        _item.difficulty = _cursor.getInt(_columnIndexOfDifficulty)
        _item.level = _cursor.getInt(_columnIndexOfLevel)
        _item.calories = _cursor.getInt(_columnIndexOfCalories)
        _item.muscleGroup = _cursor.getInt(_columnIndexOfMuscleGroup)
        _item.met = _cursor.getDouble(_columnIndexOfMet)
        _item.weight = _cursor.getDouble(_columnIndexOfWeight)
        _item.category = _cursor.getInt(_columnIndexOfCategory)
        val _tmpImageUrl: String?
        if (_cursor.isNull(_columnIndexOfImageUrl)) {
          _tmpImageUrl = null
        } else {
          _tmpImageUrl = _cursor.getString(_columnIndexOfImageUrl)
        }
        _item.imageUrl = _tmpImageUrl
        val _tmpVideoUrl: String?
        if (_cursor.isNull(_columnIndexOfVideoUrl)) {
          _tmpVideoUrl = null
        } else {
          _tmpVideoUrl = _cursor.getString(_columnIndexOfVideoUrl)
        }
        _item.videoUrl = _tmpVideoUrl
        val _tmpDescription: String?
        if (_cursor.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _cursor.getString(_columnIndexOfDescription)
        }
        _item.description = _tmpDescription
        val _tmpEquipmentId: Int?
        if (_cursor.isNull(_columnIndexOfEquipmentId)) {
          _tmpEquipmentId = null
        } else {
          _tmpEquipmentId = _cursor.getInt(_columnIndexOfEquipmentId)
        }
        _item.equipmentId = _tmpEquipmentId
        val _tmpGroupId: Int?
        if (_cursor.isNull(_columnIndexOfGroupId)) {
          _tmpGroupId = null
        } else {
          _tmpGroupId = _cursor.getInt(_columnIndexOfGroupId)
        }
        _item.groupId = _tmpGroupId
        val _tmpParentId: Int?
        if (_cursor.isNull(_columnIndexOfParentId)) {
          _tmpParentId = null
        } else {
          _tmpParentId = _cursor.getInt(_columnIndexOfParentId)
        }
        _item.parentId = _tmpParentId
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun getById(id: Long): Exercise? {
    StringCodec.decode("", "")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
        StringCodec.decode("", ""), 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfReminderTime: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfLastSyncedAt: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfRepetitions: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfSets: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfRestDurationMs: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfDifficulty: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfMuscleGroup: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfMet: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfVideoUrl: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfEquipmentId: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_cursor, StringCodec.decode("", ""))
      val _result: Exercise?
      if (_cursor.moveToFirst()) {
        val _tmpId: Long
        _tmpId = _cursor.getLong(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _cursor.getString(_columnIndexOfName)
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt)
        val _tmpSortOrder: Int
        _tmpSortOrder = _cursor.getInt(_columnIndexOfSortOrder)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _cursor.getLong(_columnIndexOfModifiedAt)
        val _tmpReminderTime: Long
        _tmpReminderTime = _cursor.getLong(_columnIndexOfReminderTime)
        val _tmpInstructions: String
        _tmpInstructions = _cursor.getString(_columnIndexOfInstructions)
        val _tmpSteps: List<ExerciseStep>
        val _tmp: String?
        if (_cursor.isNull(_columnIndexOfSteps)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_columnIndexOfSteps)
        }
        _tmpSteps = ExerciseListConverter.parseExercises(_tmp ?: "[]")
        val _tmpLastSyncedAt: Long
        _tmpLastSyncedAt = _cursor.getLong(_columnIndexOfLastSyncedAt)
        val _tmpRepetitions: Int
        _tmpRepetitions = _cursor.getInt(_columnIndexOfRepetitions)
        val _tmpSets: Int
        _tmpSets = _cursor.getInt(_columnIndexOfSets)
        val _tmpRestDurationMs: Long
        _tmpRestDurationMs = _cursor.getLong(_columnIndexOfRestDurationMs)
        val _tmpDurationMs: Long
        _tmpDurationMs = _cursor.getLong(_columnIndexOfDurationMs)
        val _tmpDifficulty: Int
        _tmpDifficulty = _cursor.getInt(_columnIndexOfDifficulty)
        val _tmpLevel: Int
        _tmpLevel = _cursor.getInt(_columnIndexOfLevel)
        val _tmpCalories: Int
        _tmpCalories = _cursor.getInt(_columnIndexOfCalories)
        val _tmpMuscleGroup: Int
        _tmpMuscleGroup = _cursor.getInt(_columnIndexOfMuscleGroup)
        val _tmpMet: Double
        _tmpMet = _cursor.getDouble(_columnIndexOfMet)
        val _tmpWeight: Double
        _tmpWeight = _cursor.getDouble(_columnIndexOfWeight)
        val _tmpCategory: Int
        _tmpCategory = _cursor.getInt(_columnIndexOfCategory)
        val _tmpImageUrl: String?
        if (_cursor.isNull(_columnIndexOfImageUrl)) {
          _tmpImageUrl = null
        } else {
          _tmpImageUrl = _cursor.getString(_columnIndexOfImageUrl)
        }
        val _tmpVideoUrl: String?
        if (_cursor.isNull(_columnIndexOfVideoUrl)) {
          _tmpVideoUrl = null
        } else {
          _tmpVideoUrl = _cursor.getString(_columnIndexOfVideoUrl)
        }
        val _tmpDescription: String?
        if (_cursor.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _cursor.getString(_columnIndexOfDescription)
        }
        val _tmpEquipmentId: Int?
        if (_cursor.isNull(_columnIndexOfEquipmentId)) {
          _tmpEquipmentId = null
        } else {
          _tmpEquipmentId = _cursor.getInt(_columnIndexOfEquipmentId)
        }
        val _tmpGroupId: Int?
        if (_cursor.isNull(_columnIndexOfGroupId)) {
          _tmpGroupId = null
        } else {
          _tmpGroupId = _cursor.getInt(_columnIndexOfGroupId)
        }
        val _tmpParentId: Int?
        if (_cursor.isNull(_columnIndexOfParentId)) {
          _tmpParentId = null
        } else {
          _tmpParentId = _cursor.getInt(_columnIndexOfParentId)
        }
        _result = Exercise().apply {
          this.id = _tmpId
          name = _tmpName
          createdAt = _tmpCreatedAt
          sortOrder = _tmpSortOrder
          modifiedAt = _tmpModifiedAt
          reminderTime = _tmpReminderTime
          instructions = _tmpInstructions
          steps = _tmpSteps
          lastSyncedAt = _tmpLastSyncedAt
          repetitions = _tmpRepetitions
          sets = _tmpSets
          restDurationMs = _tmpRestDurationMs
          durationMs = _tmpDurationMs
          difficulty = _tmpDifficulty
          level = _tmpLevel
          calories = _tmpCalories
          muscleGroup = _tmpMuscleGroup
          met = _tmpMet
          weight = _tmpWeight
          category = _tmpCategory
          imageUrl = _tmpImageUrl
          videoUrl = _tmpVideoUrl
          description = _tmpDescription
          equipmentId = _tmpEquipmentId
          groupId = _tmpGroupId
          parentId = _tmpParentId
        }
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun getNameById(id: Long): String? {
    StringCodec.decode("", "")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
        StringCodec.decode("", ""), 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _result: String?
      if (_cursor.moveToFirst()) {
        val _tmp: String?
        if (_cursor.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(0)
        }
        _result = _tmp
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun getCountById(id: Long): Int = if (getById(id) != null) 1 else 0

  public override fun count(): Int {
    StringCodec.decode("", "")
    val _sql: String = StringCodec.decode("", "")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _result: Int
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }
}
