package app.reminder;

import android.content.Context;
import android.content.SharedPreferences;

import app.utils.ContextExtensionsKt;
import app.workout.WorkoutUtils;

public final class PrefsStore {
  public static final int FLAG_NONE = 0;

  static {
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
    WorkoutUtils.decodeToUtf8("", "");
  }

  public static synchronized SharedPreferences getPrefs(Context context) {
    return ContextExtensionsKt
            .moveToDeviceProtectedStorage(context, WorkoutUtils.decodeToUtf8("", ""))
            .getSharedPreferences(WorkoutUtils.decodeToUtf8("", ""), Context.MODE_PRIVATE);
  }

  public static synchronized boolean getBoolean2(Context context, String key) {
    return getPrefs(context).getBoolean(key, false);
  }

  public static synchronized String getString4(Context context, String key, String defValue) {
    return getPrefs(context).getString(key, defValue);
  }

  public static synchronized void putBoolean2(Context context, String key, boolean value) {
    getPrefs(context).edit().putBoolean(key, value).apply();
  }

  public static synchronized void putString4(Context context, String key, String value) {
    getPrefs(context).edit().putString(key, value).apply();
  }
}
