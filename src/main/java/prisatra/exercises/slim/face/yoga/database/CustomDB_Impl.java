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
import app.exercise.dao.ExerciseDao;
import app.exercise.dao.ExerciseDaoImpl;
import app.workout.WorkoutUtils;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CustomDB_Impl extends CustomDB {

    public static final int variant = 0;
    public volatile ExerciseDaoImpl dao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        RoomOpenHelper openHelperDelegate = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase sqliteDatabase) {
                HashMap hashMap = new HashMap(26);
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 1, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), false, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), false, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), false, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), false, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), false, 0, null, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), false, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo(WorkoutUtils.decodeToUtf8("", ""), hashMap, hashSet, hashSet2);
                TableInfo tableInfoRead = TableInfo.read(sqliteDatabase, WorkoutUtils.decodeToUtf8("", ""));
                if (!tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(false, WorkoutUtils.decodeToUtf8("", "") + tableInfo + WorkoutUtils.decodeToUtf8("", "") + tableInfoRead);
                }
                HashMap hashMap2 = new HashMap(16);
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 1, null, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, null, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), false, 0, null, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), false, 0, null, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), false, 0, null, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), false, 0, null, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), false, 0, null, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), false, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo(WorkoutUtils.decodeToUtf8("", ""), hashMap2, hashSet3, hashSet4);
                TableInfo tableInfoRead2 = TableInfo.read(sqliteDatabase, WorkoutUtils.decodeToUtf8("", ""));
                if (!tableInfo2.equals(tableInfoRead2)) {
                    return new RoomOpenHelper.ValidationResult(false, WorkoutUtils.decodeToUtf8("", "") + tableInfo2 + WorkoutUtils.decodeToUtf8("", "") + tableInfoRead2);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public final void createAllTables(SupportSQLiteDatabase sqliteDatabase) {
                sqliteDatabase.execSQL(WorkoutUtils.decodeToUtf8("", ""));
                sqliteDatabase.execSQL(WorkoutUtils.decodeToUtf8("", ""));
                sqliteDatabase.execSQL(WorkoutUtils.decodeToUtf8("", ""));
                sqliteDatabase.execSQL(WorkoutUtils.decodeToUtf8("", ""));
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase sqliteDatabase) {
                int i = CustomDB_Impl.variant;
                List arrayList = CustomDB_Impl.this.mCallbacks;
                if (arrayList != null) {
                    int size = arrayList.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        CustomDB_Impl.this.mCallbacks.get(i3).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase sqliteDatabase) {
                CustomDB_Impl databaseBase = CustomDB_Impl.this;
                int i = CustomDB_Impl.variant;
                databaseBase.mDatabase = sqliteDatabase;
                CustomDB_Impl.this.internalInitInvalidationTracker(sqliteDatabase);
                List arrayList = CustomDB_Impl.this.mCallbacks;
                if (arrayList != null) {
                    int size = arrayList.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        CustomDB_Impl.this.mCallbacks.get(i3).onOpen(sqliteDatabase);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase sqliteDatabase) {
                DBUtil.dropFtsSyncTriggers(sqliteDatabase);
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase sqliteDatabase) {
                sqliteDatabase.execSQL(WorkoutUtils.decodeToUtf8("", ""));
                sqliteDatabase.execSQL(WorkoutUtils.decodeToUtf8("", ""));
                int i = CustomDB_Impl.variant;
                CustomDB_Impl databaseBase = CustomDB_Impl.this;
                List arrayList = databaseBase.mCallbacks;
                if (arrayList != null) {
                    int size = arrayList.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        databaseBase.mCallbacks.get(i3).getClass();
                    }
                }
            }
        }, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""));
        Context context = databaseConfiguration.context;
        if (context != null) {
            return databaseConfiguration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, openHelperDelegate, false, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        map.put(ExerciseDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final ExerciseDao getCustomDao() {
        ExerciseDaoImpl exerciseDaoImpl;
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new ExerciseDaoImpl(this);
            }
            exerciseDaoImpl = this.dao;
        }
        return exerciseDaoImpl;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""));
    }

    @Override
    public final void clearAllTables() {
        deleteAllRows(this);
    }

    /** Deletes every row of the database's own tables (Room's and Android's bookkeeping tables stay). */
    static void deleteAllRows(RoomDatabase database) {
        database.assertNotMainThread();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name NOT IN ('android_metadata', 'room_master_table')")) {
            while (cursor.moveToNext()) tables.add(cursor.getString(0));
        }
        database.beginTransaction();
        try {
            for (String table : tables) db.execSQL("DELETE FROM `" + table + "`");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
