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

import android.content.Context;

import app.exercise.dao.RecordDao;
import purchase.WorkoutDaoImpl;
import app.workout.WorkoutUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MewDB_Impl extends MewDB {
  public volatile WorkoutDaoImpl dao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap(0), new HashMap(0), WorkoutUtils.decodeToUtf8("", ""));
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
    RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL(WorkoutUtils.decodeToUtf8("", ""));
        supportSQLiteDatabase.execSQL(WorkoutUtils.decodeToUtf8("", ""));
        supportSQLiteDatabase.execSQL(WorkoutUtils.decodeToUtf8("", ""));
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL(WorkoutUtils.decodeToUtf8("", ""));
        List<? extends RoomDatabase.Callback> list = MewDB_Impl.this.mCallbacks;
        if (list != null) {
          int size = list.size();
          for (int i = 0; i < size; i++) {
            // Registered callbacks have nothing to do at this stage; only a null check remains.
            MewDB_Impl.this.mCallbacks.get(i).getClass();
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        List<? extends RoomDatabase.Callback> list = MewDB_Impl.this.mCallbacks;
        if (list != null) {
          int size = list.size();
          for (int i = 0; i < size; i++) {
            MewDB_Impl.this.mCallbacks.get(i).getClass();
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        MewDB_Impl.this.mDatabase = supportSQLiteDatabase;
        MewDB_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
        List<? extends RoomDatabase.Callback> list = MewDB_Impl.this.mCallbacks;
        if (list != null) {
          int size = list.size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) MewDB_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        HashMap hashMap = new HashMap(7);
        hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 1, (String) null, 1));
        hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, (String) null, 1));
        hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, (String) null, 1));
        hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, (String) null, 1));
        hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, (String) null, 1));
        hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, (String) null, 1));
        hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new TableInfo.Column(WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), true, 0, (String) null, 1));
        TableInfo insightHubInfo = new TableInfo(WorkoutUtils.decodeToUtf8("", ""), hashMap, new HashSet(0), new HashSet(0));
        TableInfo read = TableInfo.read(supportSQLiteDatabase, WorkoutUtils.decodeToUtf8("", ""));
        if (insightHubInfo.equals(read)) {
          return new RoomOpenHelper.ValidationResult(true, null);
        }
        return new RoomOpenHelper.ValidationResult(false, WorkoutUtils.decodeToUtf8("", "") + insightHubInfo + WorkoutUtils.decodeToUtf8("", "") + read);
      }
    }, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""));
    Context context = databaseConfiguration.context;
    if (context != null) {
      return databaseConfiguration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, roomOpenHelper, false, false));
    }
    throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    HashMap hashMap = new HashMap();
    hashMap.put(RecordDao.class, Collections.emptyList());
    return hashMap;
  }

  @Override
  public final RecordDao getMewDao() {
    WorkoutDaoImpl dao2;
    if (this.dao != null) {
      return this.dao;
    }
    synchronized (this) {
      if (this.dao == null) {
        this.dao = new WorkoutDaoImpl(this);
      }
      dao2 = this.dao;
    }
    return dao2;
  }

  @Override
  public final void clearAllTables() {
    CustomDB_Impl.deleteAllRows(this);
  }
}
