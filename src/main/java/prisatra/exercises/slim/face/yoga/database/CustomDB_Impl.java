package prisatra.exercises.slim.face.yoga.database;

import persistence.DatabaseBase;
import persistence.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import persistence.OpenHelperDelegate;
import androidx.room.migration.AutoMigrationSpec;
import migration.Migration;
import schema.MetaTableHelper;
import schema.TableInfo;
import openhelper.SqliteOpenHelper;
import sqlite.SqliteDatabase;
import app.exercise.dao.ExerciseDao;
import app.exercise.dao.ExerciseDaoImpl;
import app.workout.WorkoutUtils;

import android.content.Context;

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
    public final SqliteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        OpenHelperDelegate openHelperDelegate = new OpenHelperDelegate(databaseConfiguration, new OpenHelperDelegate.Callback(1) {
            @Override
            public final OpenHelperDelegate.ValidationResult onValidateSchema(SqliteDatabase sqliteDatabase) {
                HashMap hashMap = new HashMap(26);
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(1, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, false, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, false, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, false, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, false, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, false, 1));
                hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, false, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo(WorkoutUtils.decodeToUtf8("", ""), hashMap, hashSet, hashSet2);
                TableInfo tableInfoRead = TableInfo.read(sqliteDatabase, WorkoutUtils.decodeToUtf8("", ""));
                if (!tableInfo.equals(tableInfoRead)) {
                    return new OpenHelperDelegate.ValidationResult(WorkoutUtils.decodeToUtf8("", "") + tableInfo + WorkoutUtils.decodeToUtf8("", "") + tableInfoRead, false);
                }
                HashMap hashMap2 = new HashMap(16);
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(1, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, true, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, false, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, false, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, false, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, false, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, false, 1));
                hashMap2.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), null, false, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo(WorkoutUtils.decodeToUtf8("", ""), hashMap2, hashSet3, hashSet4);
                TableInfo tableInfoRead2 = TableInfo.read(sqliteDatabase, WorkoutUtils.decodeToUtf8("", ""));
                if (!tableInfo2.equals(tableInfoRead2)) {
                    return new OpenHelperDelegate.ValidationResult(WorkoutUtils.decodeToUtf8("", "") + tableInfo2 + WorkoutUtils.decodeToUtf8("", "") + tableInfoRead2, false);
                }
                return new OpenHelperDelegate.ValidationResult(null, true);
            }

            @Override
            public final void createAllTables(SqliteDatabase sqliteDatabase) {
                sqliteDatabase.execSql(WorkoutUtils.decodeToUtf8("", ""));
                sqliteDatabase.execSql(WorkoutUtils.decodeToUtf8("", ""));
                sqliteDatabase.execSql(WorkoutUtils.decodeToUtf8("", ""));
                sqliteDatabase.execSql(WorkoutUtils.decodeToUtf8("", ""));
            }

            @Override
            public final void onPostMigrate() {
                int i = CustomDB_Impl.variant;
                ArrayList arrayList = CustomDB_Impl.this.callbacks;
                if (arrayList != null) {
                    int size = arrayList.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        CustomDB_Impl.this.callbacks.get(i3).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SqliteDatabase sqliteDatabase) {
                DatabaseBase databaseBase = CustomDB_Impl.this;
                int i = CustomDB_Impl.variant;
                databaseBase.db = sqliteDatabase;
                CustomDB_Impl.this.initInternal(sqliteDatabase);
                ArrayList arrayList = CustomDB_Impl.this.callbacks;
                if (arrayList != null) {
                    int size = arrayList.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        CustomDB_Impl.this.callbacks.get(i3).onOpen(sqliteDatabase);
                    }
                }
            }

            @Override
            public final void onCreate(SqliteDatabase sqliteDatabase) {
                MetaTableHelper.ensure(sqliteDatabase);
            }

            @Override
            public final void onPreMigrate(SqliteDatabase sqliteDatabase) {
                sqliteDatabase.execSql(WorkoutUtils.decodeToUtf8("", ""));
                sqliteDatabase.execSql(WorkoutUtils.decodeToUtf8("", ""));
                int i = CustomDB_Impl.variant;
                DatabaseBase databaseBase = CustomDB_Impl.this;
                ArrayList arrayList = databaseBase.callbacks;
                if (arrayList != null) {
                    int size = arrayList.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        databaseBase.callbacks.get(i3).getClass();
                    }
                }
            }
        }, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""));
        Context context = databaseConfiguration.context;
        if (context != null) {
            return databaseConfiguration.factory.create(new SqliteOpenHelper.Config(context, databaseConfiguration.name, openHelperDelegate, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final List getAutoMigrations() {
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
}
