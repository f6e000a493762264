package prisatra.exercises.slim.face.yoga.database;

import A1.h_2;
import A1.k_2;
import A1.l_2;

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
  public final h_2 e() {
    return new h_2(this, new HashMap(0), new HashMap(0), WorkoutUtils.decodeToUtf8("", ""));
  }

  @Override
  public final E1.c_2 f(A1.b_2 databaseConfiguration) {
    l_2 roomOpenHelper = new l_2(databaseConfiguration, new l_2.a_2(1) {
      @Override
      public final void a(F1.a_2 supportSQLiteDatabase) {
        supportSQLiteDatabase.k(WorkoutUtils.decodeToUtf8("", ""));
        supportSQLiteDatabase.k(WorkoutUtils.decodeToUtf8("", ""));
        supportSQLiteDatabase.k(WorkoutUtils.decodeToUtf8("", ""));
      }

      @Override
      public final void b(F1.a_2 supportSQLiteDatabase) {
        supportSQLiteDatabase.k(WorkoutUtils.decodeToUtf8("", ""));
        List<k_2.b_2> list = MewDB_Impl.this.f;
        if (list != null) {
          int size = list.size();
          for (int i = 0; i < size; i++) {
            // Registered callbacks have nothing to do at this stage; only a null check remains.
            MewDB_Impl.this.f.get(i).getClass();
          }
        }
      }

      @Override
      public final void c() {
        List<k_2.b_2> list = MewDB_Impl.this.f;
        if (list != null) {
          int size = list.size();
          for (int i = 0; i < size; i++) {
            MewDB_Impl.this.f.get(i).getClass();
          }
        }
      }

      @Override
      public final void d(F1.a_2 supportSQLiteDatabase) {
        MewDB_Impl.this.a = supportSQLiteDatabase;
        MewDB_Impl.this.k(supportSQLiteDatabase);
        List<k_2.b_2> list = MewDB_Impl.this.f;
        if (list != null) {
          int size = list.size();
          for (int i = 0; i < size; i++) {
            ((k_2.b_2) MewDB_Impl.this.f.get(i)).a(supportSQLiteDatabase);
          }
        }
      }

      @Override
      public final void e(F1.a_2 supportSQLiteDatabase) {
        C1.b_2.a(supportSQLiteDatabase);
      }

      @Override
      public final l_2.b_2 f(F1.a_2 supportSQLiteDatabase) {
        HashMap hashMap = new HashMap(7);
        hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new C1.c_2.a_2(1, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), (String) null, true, 1));
        hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new C1.c_2.a_2(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), (String) null, true, 1));
        hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new C1.c_2.a_2(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), (String) null, true, 1));
        hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new C1.c_2.a_2(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), (String) null, true, 1));
        hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new C1.c_2.a_2(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), (String) null, true, 1));
        hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new C1.c_2.a_2(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), (String) null, true, 1));
        hashMap.put(WorkoutUtils.decodeToUtf8("", ""), new C1.c_2.a_2(0, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), (String) null, true, 1));
        C1.c_2 insightHubInfo = new C1.c_2(WorkoutUtils.decodeToUtf8("", ""), hashMap, new HashSet(0), new HashSet(0));
        C1.c_2 read = C1.c_2.a(supportSQLiteDatabase, WorkoutUtils.decodeToUtf8("", ""));
        if (insightHubInfo.equals(read)) {
          return new l_2.b_2(null, true);
        }
        return new l_2.b_2(WorkoutUtils.decodeToUtf8("", "") + insightHubInfo + WorkoutUtils.decodeToUtf8("", "") + read, false);
      }
    }, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""));
    Context context = databaseConfiguration.b;
    if (context != null) {
      return databaseConfiguration.a.a(new E1.c_2.b_2(context, databaseConfiguration.c, roomOpenHelper, false));
    }
    throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
  }

  @Override
  public final List<B1.b_2> g() {
    return Arrays.asList(new B1.b_2[0]);
  }

  @Override
  public final Set<Class<? extends B1.a_2>> h() {
    return new HashSet<>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> i() {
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
}
