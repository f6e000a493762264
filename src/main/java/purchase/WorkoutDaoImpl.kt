package purchase

import adapter.DaoStatement
import adapter.DatabaseOpenHelper
import android.database.Cursor
import app.exercise.dao.RecordDao
import app.exercise.dao.SessionDao
import app.exercise.dao.StoredRecord
import app.exercise.dao.Workout
import app.exercise.dao.WorkoutUpdateAdapter
import codec.StringCodec as WorkoutUtils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import androidx.room.util.getColumnIndexOrThrow
import prisatra.exercises.slim.face.yoga.database.MewDB_Impl
import prisatra.exercises.slim.face.yoga.database.WorkoutRepository_Impl
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class WorkoutDaoImpl : RecordDao, SessionDao {
    @JvmField
    val host: Any?

    @JvmField
    var primary: Any?

    @JvmField
    val secondary: Any?

    @JvmField
    val tertiary: Any?

    constructor(message: String?, className: String?, stackTrace: Array<StackTraceElement>?, cause: WorkoutDaoImpl?) {
        this.host = message
        this.primary = className
        this.secondary = stackTrace
        this.tertiary = cause
    }

    // Serial task queue: every submitted callable runs after the previously submitted one.
    constructor(executor: ExecutorService) {
        primary = Tasks.forResult<Any?>(null)
        secondary = Any()
        tertiary = ThreadLocal<Boolean>()
        this.host = executor
        executor.execute {
            @Suppress("UNCHECKED_CAST")
            (tertiary as ThreadLocal<Boolean>).set(true)
        }
    }

    constructor(database: MewDB_Impl) {
        this.host = database
        primary = DatabaseOpenHelper(database, 1)
        secondary = DaoStatement(database, 3)
        tertiary = DaoStatement(database, 3)
    }

    constructor(database: WorkoutRepository_Impl) {
        this.host = database
        primary = DatabaseOpenHelper(database, 2)
        AtomicBoolean(false)
        AtomicBoolean(false)
        secondary = WorkoutUpdateAdapter(database)
        tertiary = DaoStatement(database, 4)
    }

    override fun clear() {
        val db: RoomDatabase = host as MewDB_Impl
        db.assertNotSuspendingTransaction()
        val statement: SharedSQLiteStatement = secondary as DaoStatement
        val stmt: SupportSQLiteStatement = statement.acquire()
        db.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            statement.release(stmt)
        }
    }

    override fun countSince(startTime: Long): Int {
        val db: RoomDatabase = host as WorkoutRepository_Impl
        db.assertNotSuspendingTransaction()
        val statement: SharedSQLiteStatement = tertiary as DaoStatement
        val stmt: SupportSQLiteStatement = statement.acquire()
        stmt.bindLong(1, 1)
        stmt.bindLong(2, startTime)
        db.beginTransaction()
        val _result: Int
        try {
            _result = stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            statement.release(stmt)
        }
        return _result
    }

    override fun delete(key: String) {
        val db: RoomDatabase = host as MewDB_Impl
        db.assertNotSuspendingTransaction()
        val statement: SharedSQLiteStatement = tertiary as DaoStatement
        val stmt: SupportSQLiteStatement = statement.acquire()
        stmt.bindString(1, key)
        db.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            statement.release(stmt)
        }
    }

    override fun getPage(offset: Int, limit: Int): ArrayList<Workout> {
        WorkoutUtils.decode("",
            "")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(WorkoutUtils.decode("",
                ""),
            2)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, offset.toLong())
        _argIndex = 2
        _statement.bindLong(_argIndex, limit.toLong())
        val db: RoomDatabase = host as WorkoutRepository_Impl
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = db.query(_statement)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfDuration: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfStartTime: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfEndTime: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfRestTime: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfExerciseTime: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfLevel: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfDay: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfSkipped: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfPausedDuration: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfTotalTime: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfProgress: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfColor: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfCategory: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfVideoId: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfWeight: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfHeight: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfAge: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfKcal: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfSteps: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfNote: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfBLAversConnectStartTime: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfBLAversConnectStopTime: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfSkipReason: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _result: ArrayList<Workout> = ArrayList<Workout>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: Workout
                _item = Workout()
                _item.id = _cursor.getLong(_cursorIndexOfId)
                _item.duration = _cursor.getInt(_cursorIndexOfDuration)
                _item.startTime = _cursor.getLong(_cursorIndexOfStartTime)
                _item.endTime = _cursor.getLong(_cursorIndexOfEndTime)
                _item.restTime = _cursor.getLong(_cursorIndexOfRestTime)
                _item.exerciseTime = _cursor.getLong(_cursorIndexOfExerciseTime)
                _item.level = _cursor.getInt(_cursorIndexOfLevel)
                _item.day = _cursor.getInt(_cursorIndexOfDay)
                _item.skipped = _cursor.getInt(_cursorIndexOfSkipped)
                _item.pausedDuration = _cursor.getLong(_cursorIndexOfPausedDuration)
                _item.totalTime = _cursor.getLong(_cursorIndexOfTotalTime)
                _item.progress = _cursor.getInt(_cursorIndexOfProgress)
                _item.color = _cursor.getInt(_cursorIndexOfColor)
                _item.category = _cursor.getInt(_cursorIndexOfCategory)
                _item.videoId = _cursor.getInt(_cursorIndexOfVideoId)
                _item.weight = _cursor.getDouble(_cursorIndexOfWeight)
                _item.height = _cursor.getDouble(_cursorIndexOfHeight)
                _item.age = _cursor.getInt(_cursorIndexOfAge)
                if (_cursor.isNull(_cursorIndexOfKcal)) {
                    _item.kcal = null
                } else {
                    _item.kcal = _cursor.getString(_cursorIndexOfKcal)
                }
                if (_cursor.isNull(_cursorIndexOfSteps)) {
                    _item.steps = null
                } else {
                    _item.steps = _cursor.getString(_cursorIndexOfSteps)
                }
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _item.note = null
                } else {
                    _item.note = _cursor.getString(_cursorIndexOfNote)
                }
                if (_cursor.isNull(_cursorIndexOfBLAversConnectStartTime)) {
                    _item.BLAversConnectStartTime = null
                } else {
                    _item.BLAversConnectStartTime = _cursor.getInt(_cursorIndexOfBLAversConnectStartTime)
                }
                if (_cursor.isNull(_cursorIndexOfBLAversConnectStopTime)) {
                    _item.BLAversConnectStopTime = null
                } else {
                    _item.BLAversConnectStopTime = _cursor.getInt(_cursorIndexOfBLAversConnectStopTime)
                }
                if (_cursor.isNull(_cursorIndexOfSkipReason)) {
                    _item.skipReason = null
                } else {
                    _item.skipReason = _cursor.getInt(_cursorIndexOfSkipReason)
                }
                _item.type = _cursor.getInt(_cursorIndexOfType)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun insertSession(session: Workout): Long {
        val db: RoomDatabase = host as WorkoutRepository_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            val id: Long = (primary as DatabaseOpenHelper).insertAndReturnId(session)
            db.setTransactionSuccessful()
            return id
        } finally {
            db.endTransaction()
        }
    }

    override fun insert(record: StoredRecord): Long {
        val db: RoomDatabase = host as MewDB_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            val id: Long = (primary as DatabaseOpenHelper).insertAndReturnId(record)
            db.setTransactionSuccessful()
            return id
        } finally {
            db.endTransaction()
        }
    }

    override fun findByKey(key: String): StoredRecord? {
        WorkoutUtils.decode("", "")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(WorkoutUtils.decode("", ""),
            1)
        if (key == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, key)
        }
        val db: RoomDatabase = host as MewDB_Impl
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = db.query(_statement)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfStartTime: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfKey: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfEndTime: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            var _result: StoredRecord? = null
            if (_cursor.moveToFirst()) {
                _result = StoredRecord()
                _result.id = _cursor.getLong(_cursorIndexOfId)
                _result.startTime = _cursor.getLong(_cursorIndexOfStartTime)
                val _key: String? = if (_cursor.isNull(_cursorIndexOfKey)) null else _cursor.getString(_cursorIndexOfKey)
                _result.key = _key!!
                _result.endTime = _cursor.getLong(_cursorIndexOfEndTime)
                val _value: String? = if (_cursor.isNull(_cursorIndexOfValue)) null else _cursor.getString(_cursorIndexOfValue)
                _result.value = _value!!
                val _type: String? = if (_cursor.isNull(_cursorIndexOfType)) null else _cursor.getString(_cursorIndexOfType)
                _result.type = _type!!
                val _tag: String? = if (_cursor.isNull(_cursorIndexOfTag)) null else _cursor.getString(_cursorIndexOfTag)
                _result.tag = _tag!!
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun updateSession(session: Workout) {
        val db: RoomDatabase = host as WorkoutRepository_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            val adapter: WorkoutUpdateAdapter = secondary as WorkoutUpdateAdapter
            val stmt: SupportSQLiteStatement = adapter.acquire()
            try {
                adapter.bind(stmt, session)
                stmt.executeUpdateDelete()
            } finally {
                adapter.release(stmt)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun getRange(startTime: Long, endTime: Long): ArrayList<Workout> {
        WorkoutUtils.decode("",
            "")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(WorkoutUtils.decode("",
                ""),
            2)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, startTime)
        _argIndex = 2
        _statement.bindLong(_argIndex, endTime)
        val db: RoomDatabase = host as WorkoutRepository_Impl
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = db.query(_statement)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfDuration: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfStartTime: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfEndTime: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfRestTime: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfExerciseTime: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfLevel: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfDay: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfSkipped: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfPausedDuration: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfTotalTime: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfProgress: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfColor: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfCategory: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfVideoId: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfWeight: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfHeight: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfAge: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfKcal: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfSteps: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfNote: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfBLAversConnectStartTime: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfBLAversConnectStopTime: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfSkipReason: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _result: ArrayList<Workout> = ArrayList<Workout>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: Workout
                _item = Workout()
                _item.id = _cursor.getLong(_cursorIndexOfId)
                _item.duration = _cursor.getInt(_cursorIndexOfDuration)
                _item.startTime = _cursor.getLong(_cursorIndexOfStartTime)
                _item.endTime = _cursor.getLong(_cursorIndexOfEndTime)
                _item.restTime = _cursor.getLong(_cursorIndexOfRestTime)
                _item.exerciseTime = _cursor.getLong(_cursorIndexOfExerciseTime)
                _item.level = _cursor.getInt(_cursorIndexOfLevel)
                _item.day = _cursor.getInt(_cursorIndexOfDay)
                _item.skipped = _cursor.getInt(_cursorIndexOfSkipped)
                _item.pausedDuration = _cursor.getLong(_cursorIndexOfPausedDuration)
                _item.totalTime = _cursor.getLong(_cursorIndexOfTotalTime)
                _item.progress = _cursor.getInt(_cursorIndexOfProgress)
                _item.color = _cursor.getInt(_cursorIndexOfColor)
                _item.category = _cursor.getInt(_cursorIndexOfCategory)
                _item.videoId = _cursor.getInt(_cursorIndexOfVideoId)
                _item.weight = _cursor.getDouble(_cursorIndexOfWeight)
                _item.height = _cursor.getDouble(_cursorIndexOfHeight)
                _item.age = _cursor.getInt(_cursorIndexOfAge)
                if (_cursor.isNull(_cursorIndexOfKcal)) {
                    _item.kcal = null
                } else {
                    _item.kcal = _cursor.getString(_cursorIndexOfKcal)
                }
                if (_cursor.isNull(_cursorIndexOfSteps)) {
                    _item.steps = null
                } else {
                    _item.steps = _cursor.getString(_cursorIndexOfSteps)
                }
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _item.note = null
                } else {
                    _item.note = _cursor.getString(_cursorIndexOfNote)
                }
                if (_cursor.isNull(_cursorIndexOfBLAversConnectStartTime)) {
                    _item.BLAversConnectStartTime = null
                } else {
                    _item.BLAversConnectStartTime = _cursor.getInt(_cursorIndexOfBLAversConnectStartTime)
                }
                if (_cursor.isNull(_cursorIndexOfBLAversConnectStopTime)) {
                    _item.BLAversConnectStopTime = null
                } else {
                    _item.BLAversConnectStopTime = _cursor.getInt(_cursorIndexOfBLAversConnectStopTime)
                }
                if (_cursor.isNull(_cursorIndexOfSkipReason)) {
                    _item.skipReason = null
                } else {
                    _item.skipReason = _cursor.getInt(_cursorIndexOfSkipReason)
                }
                _item.type = _cursor.getInt(_cursorIndexOfType)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun queryRange(start: Long, end: Long): ArrayList<StoredRecord> {
        WorkoutUtils.decode("",
            "")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(WorkoutUtils.decode("",
                ""),
            2)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, start)
        _argIndex = 2
        _statement.bindLong(_argIndex, end)
        val db: RoomDatabase = host as MewDB_Impl
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = db.query(_statement)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfStartTime: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfKey: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfEndTime: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _result: ArrayList<StoredRecord> = ArrayList<StoredRecord>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: StoredRecord
                _item = StoredRecord()
                _item.id = _cursor.getLong(_cursorIndexOfId)
                _item.startTime = _cursor.getLong(_cursorIndexOfStartTime)
                val _key: String? = if (_cursor.isNull(_cursorIndexOfKey)) null else _cursor.getString(_cursorIndexOfKey)
                _item.key = _key!!
                _item.endTime = _cursor.getLong(_cursorIndexOfEndTime)
                val _value: String? = if (_cursor.isNull(_cursorIndexOfValue)) null else _cursor.getString(_cursorIndexOfValue)
                _item.value = _value!!
                val _type: String? = if (_cursor.isNull(_cursorIndexOfType)) null else _cursor.getString(_cursorIndexOfType)
                _item.type = _type!!
                val _tag: String? = if (_cursor.isNull(_cursorIndexOfTag)) null else _cursor.getString(_cursorIndexOfTag)
                _item.tag = _tag!!
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun getAll(): ArrayList<StoredRecord> {
        WorkoutUtils.decode("", "")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(WorkoutUtils.decode("", ""),
            0)
        val db: RoomDatabase = host as MewDB_Impl
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = db.query(_statement)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfStartTime: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfKey: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfEndTime: Int =
                getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, WorkoutUtils.decode("", ""))
            val _result: ArrayList<StoredRecord> = ArrayList<StoredRecord>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: StoredRecord
                _item = StoredRecord()
                _item.id = _cursor.getLong(_cursorIndexOfId)
                _item.startTime = _cursor.getLong(_cursorIndexOfStartTime)
                val _key: String? = if (_cursor.isNull(_cursorIndexOfKey)) null else _cursor.getString(_cursorIndexOfKey)
                _item.key = _key!!
                _item.endTime = _cursor.getLong(_cursorIndexOfEndTime)
                val _value: String? = if (_cursor.isNull(_cursorIndexOfValue)) null else _cursor.getString(_cursorIndexOfValue)
                _item.value = _value!!
                val _type: String? = if (_cursor.isNull(_cursorIndexOfType)) null else _cursor.getString(_cursorIndexOfType)
                _item.type = _type!!
                val _tag: String? = if (_cursor.isNull(_cursorIndexOfTag)) null else _cursor.getString(_cursorIndexOfTag)
                _item.tag = _tag!!
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun count(): Int {
        WorkoutUtils.decode("", "")
        val _sql: String =
            WorkoutUtils.decode("", "")
        val _default: Int = 0
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val db: RoomDatabase = host as WorkoutRepository_Impl
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = db.query(_statement)
        try {
            return if (_cursor.moveToFirst()) _cursor.getInt(0) else _default
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun submit(callable: Callable<*>): Task<Any?> {
        synchronized(secondary!!) {
            val task: Task<Any?> = (primary as Task<Any?>).continueWith(host as ExecutorService,
                Continuation<Any?, Any?> { callable.call() })
            // Keeps the queue going even if this task fails.
            val toNull = Continuation<Any?, Any?> { null }
            primary = task.continueWith(host as ExecutorService, toNull)
            return task
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun submitTask(callable: Callable<*>): Task<Any?> {
        synchronized(secondary!!) {
            val task: Task<Any?> = (primary as Task<Any?>).continueWithTask(host as ExecutorService,
                Continuation<Any?, Task<Any?>> { callable.call() as Task<Any?> })
            // Keeps the queue going even if this task fails.
            val toNull = Continuation<Any?, Any?> { null }
            primary = task.continueWith(host as ExecutorService, toNull)
            return task
        }
    }
}
