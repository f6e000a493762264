/*
 * Reads and writes strings in the "explore_sp" preferences file, opened through a context moved to
 * device-protected storage. Each access holds the class lock, and because Java monitors are
 * reentrant the nested getPrefs call does not deadlock.
 */
package app.dispatch2;

import android.content.Context;
import android.content.SharedPreferences;

import app.utils.ContextExtensionsKt;

public final class ExplorePrefs {
    public static SharedPreferences getPrefs(Context context) {
        SharedPreferences sharedPreferences;
        synchronized (ExplorePrefs.class) {
            sharedPreferences = ContextExtensionsKt.moveToDeviceProtectedStorage(context, "explore_sp").getSharedPreferences("explore_sp", 0);
        }
        return sharedPreferences;
    }

    public static String getString2(Context context, String str) {
        String string;
        synchronized (ExplorePrefs.class) {
            // A missing key reads as the empty string.
            string = getPrefs(context).getString(str, "");
        }
        return string;
    }

    public static void putString2(Context context, String str, String str2) {
        synchronized (ExplorePrefs.class) {
            // commit writes synchronously, so the value is stored before the lock is released.
            getPrefs(context).edit().putString(str, str2).commit();
        }
    }
}
