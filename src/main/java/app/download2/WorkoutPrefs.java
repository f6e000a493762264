/*
 * Reads and writes string settings in one preferences file kept in device-protected storage, with
 * all access serialised on the class lock. Remote config is stored under a key whose suffix
 * depends on which workout mode is active.
 */
package app.download2;

import android.content.Context;
import android.content.SharedPreferences;

import app.utils.ContextExtensionsKt;
import app.workout.WorkoutHelper;

public final class WorkoutPrefs
{
    public static SharedPreferences getPrefs(Context context) {
        synchronized (WorkoutPrefs.class) {
            // Mode 0 is MODE_PRIVATE, so only this app can read the file.
            return ContextExtensionsKt.moveToDeviceProtectedStorage(context, "workouthelper_sp").getSharedPreferences("workouthelper_sp", 0);
        }
    }

    /**
     * Mode three is checked first, then two, then one. For example, in mode two
     * "service_workout_remoteconfig" becomes "service_workout_remoteconfig_3d"; with no mode
     * active the key is returned unchanged.
     */
    public static String applySuffix(String s) {
        if (WorkoutHelper.isModeThree()) {
            s = s.concat("_liveaction");
        }
        else if (WorkoutHelper.isModeTwo()) {
            s = s.concat("_3d");
        }
        else {
            if (WorkoutHelper.isModeOne()) {
                s = s.concat("_lottie");
            }
        }
        return s;
    }

    public static String getString6(final Context context, final String s, final String s2) {
        synchronized (WorkoutPrefs.class) {
            return getPrefs(context).getString(s, s2);
        }
    }

    public static void putString6(final Context context, final String s, final String s2) {
        synchronized (WorkoutPrefs.class) {
            // commit writes to disk before returning, while saveRemoteConfig uses apply, which
            // returns first and writes in the background.
            getPrefs(context).edit().putString(s, s2).commit();
        }
    }

    public static void saveRemoteConfig(Context context, String s) {
        synchronized (WorkoutPrefs.class) {
            String key = applySuffix("service_workout_remoteconfig");
            // Taking the same class lock again is allowed because Java monitors are reentrant.
            synchronized (WorkoutPrefs.class) {
                getPrefs(context).edit().putString(key, s).apply();
            }
        }
    }
}
