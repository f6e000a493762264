package app.reminder;

import java.util.ArrayList;
import java.util.HashMap;

import common.AppUtils;

import app.date.TouchEventHandler;
import app.utils.AppContextHolder;
import app.workout.WorkoutUtils;
import prisatra.exercises.slim.face.yoga.vo.ExerciseProgressVo;

public final class ExerciseProgressManager {
  public static ExerciseProgressManager instance;
  public boolean completed;
  public boolean reviewed;
  public boolean unlocked;
  public boolean vibrationEnabled;
  public boolean soundEnabled;
  public boolean syncing;
  public HashMap<String, ExerciseProgressVo> progressMap;

  public boolean hasAccess() {
    if (this.unlocked) {
      return true;
    }
    boolean z = TouchEventHandler.checkPermissionState(AppContextHolder.appContext) && PrefsStore.getBoolean2(AppContextHolder.appContext, WorkoutUtils.decodeToUtf8("", ""));
    if (z) {
      return true;
    }
    return false;
  }

  /**
   * Writes the plan days' progress kept in progressMap to ExerciseProgressStore; an emptied map is
   * first filled from the store, as AppUtils.getExerciseProgress does, so no stored day is lost.
   */
  public void saveTodayPlan() {
    synchronized (progressMap) {
      if (progressMap.isEmpty()) {
        AppUtils.loadProgressCache(true);
      }
      ExerciseProgressStore.INSTANCE.setProgressStore(new ArrayList<>(progressMap.values()));
    }
  }

  public static ExerciseProgressManager getInstance() {
    if (instance == null) {
      ExerciseProgressManager exerciseProgressManager = new ExerciseProgressManager();
      exerciseProgressManager.progressMap = new HashMap();
      exerciseProgressManager.completed = false;
      exerciseProgressManager.soundEnabled = true;
      exerciseProgressManager.vibrationEnabled = true;
      exerciseProgressManager.unlocked = false;
      exerciseProgressManager.reviewed = false;
      exerciseProgressManager.syncing = false;
      instance = exerciseProgressManager;
    }
    return instance;
  }
}
