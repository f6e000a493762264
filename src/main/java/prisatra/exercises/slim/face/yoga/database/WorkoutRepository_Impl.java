package prisatra.exercises.slim.face.yoga.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;


import app.exercise.dao.SessionDao;
import app.workout.WorkoutUtils;

import purchase.WorkoutDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WorkoutRepository_Impl extends WorkoutRepository {
    public volatile WorkoutDaoImpl _workoutDao;

    public static final int schemaVersion = 0;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        final RoomOpenHelper.Delegate _openDelegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(final SupportSQLiteDatabase db) {
                db.execSQL(WorkoutUtils.decodeToUtf8("", ""));
                db.execSQL(WorkoutUtils.decodeToUtf8("", ""));
                db.execSQL(WorkoutUtils.decodeToUtf8("", ""));
            }

            @Override
            public final void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL(WorkoutUtils.decodeToUtf8("", ""));
                final List<? extends RoomDatabase.Callback> _callbacks = WorkoutRepository_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public final void onCreate(final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = WorkoutRepository_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(final SupportSQLiteDatabase db) {
                WorkoutRepository_Impl.this.mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = WorkoutRepository_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsSessions = new HashMap<String, TableInfo.Column>(25);
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 1, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), false, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), false, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), false, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), false, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), false, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), false, 0, null, 1));
                _columnsSessions.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSessions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSessions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSessions = new TableInfo(WorkoutUtils.decodeToUtf8("", ""), _columnsSessions, _foreignKeysSessions, _indicesSessions);
                final TableInfo _existingSessions = TableInfo.read(db, WorkoutUtils.decodeToUtf8("", ""));
                if (!_infoSessions.equals(_existingSessions)) {
                    return new RoomOpenHelper.ValidationResult(false, WorkoutUtils.decodeToUtf8("", "") + _infoSessions + WorkoutUtils.decodeToUtf8("", "") + _existingSessions);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, _openDelegate, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""));
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, WorkoutUtils.decodeToUtf8("", ""));
    }

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL(WorkoutUtils.decodeToUtf8("", ""));
            super.setTransactionSuccessful();
        } catch (Throwable e) {
            // same cleanup as on success, then the failure is passed on
            super.endTransaction();
            _db.query(WorkoutUtils.decodeToUtf8("", "")).close();
            if (!_db.inTransaction()) _db.execSQL(WorkoutUtils.decodeToUtf8("", ""));
            throw e;
        }
        super.endTransaction();
        _db.query(WorkoutUtils.decodeToUtf8("", "")).close();
        if (!_db.inTransaction()) _db.execSQL(WorkoutUtils.decodeToUtf8("", ""));
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(SessionDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public final SessionDao getWorkoutDao() {
        if (_workoutDao != null) {
            return _workoutDao;
        } else {
            synchronized(this) {
                if(_workoutDao == null) {
                    _workoutDao = new WorkoutDaoImpl(this);
                }
                return _workoutDao;
            }
        }
    }
}
