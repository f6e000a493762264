package app.reminder;

import android.content.Context;
import android.content.SharedPreferences;

import app.utils.ContextExtensionsKt;
import app.workout.WorkoutUtils;
import prisatra.exercises.slim.face.yoga.activity.DebugAdsActivity;

public final class PrefsHelper {


  public static synchronized SharedPreferences getPrefs(Context context) {
    return ContextExtensionsKt
            .moveToDeviceProtectedStorage(context, WorkoutUtils.decodeToUtf8("", ""))
            .getSharedPreferences(WorkoutUtils.decodeToUtf8("", ""), Context.MODE_PRIVATE);
  }


  public static synchronized String getString3(DebugAdsActivity context, String key, String defValue) {
    return getPrefs(context).getString(key, defValue);
  }

  public static synchronized void putString3(Context context, String key, String value) {
    getPrefs(context).edit().putString(key, value).apply();
  }
}
