/*
 * Reads and writes app settings in a preferences file opened on the context that
 * moveToDeviceProtectedStorage returns, and has AppPrefs record when each key was last changed.
 * Each put method on that file is synchronized and stamps the key's change time after its write.
 * The plain getX and putX methods forward to their numbered variants. isEnabled reads a boolean
 * through PrefsStore when TouchEventHandler.checkPermissionState holds, and ENABLED_KEY from this
 * file otherwise. setFlag writes FLAG_KEY to a second file and records no time.
 */
package app.reminder;

import android.content.Context;
import android.content.SharedPreferences;

import app.date.TouchEventHandler;
import app.utils.ContextExtensionsKt;
import app.workout.WorkoutUtils;

public final class AppSettings {

   /**
    * Decoded once when the class loads, like the other keys.
    */
   public static final String ROOT_KEY = WorkoutUtils.decodeToUtf8( "", "");

   public static final String SECONDARY_KEY;

   public static final String THIRD_KEY;

   public static final String FALLBACK_KEY;
   public static final String ENABLED_KEY;
   public static final String FLAG_KEY;
   public static final String userIdKey = "userId";

   static {
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      // SECONDARY_KEY, FLAG_KEY, THIRD_KEY, ENABLED_KEY and FALLBACK_KEY are set here once during
      // class initialization, before any method can read them.
      SECONDARY_KEY = WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      FLAG_KEY = WorkoutUtils.decodeToUtf8( "", "");
      THIRD_KEY = WorkoutUtils.decodeToUtf8( "", "");
      ENABLED_KEY = WorkoutUtils.decodeToUtf8( "", "");
      FALLBACK_KEY = WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
      WorkoutUtils.decodeToUtf8( "", "");
   }

   /**
    * An absent key gives 0, boxed from the primitive read.
    */
   public static synchronized Long getLong2(Context context, String key) {
      return getPrefs(context).getLong(key, 0L);
   }

   /**
    * The contains check opens no editor for an absent key. Removal records no change time, unlike
    * the put methods.
    */
   public static void remove2(Context context, String key) {
      if (getPrefs(context).contains(key)) {
         getPrefs(context).edit().remove(key).apply();
      }
   }

   public static synchronized boolean getBoolean3(Context context, String key,
                                                  boolean defValue) {
      return getPrefs(context).getBoolean(key, defValue);
   }

   /**
    * When checkPermissionState holds, the answer comes from PrefsStore under a separate key rather
    * than from this file. Otherwise an unset ENABLED_KEY means false.
    */
   public static boolean isEnabled(Context context) {
      if (TouchEventHandler.checkPermissionState(context)) {
         return PrefsStore.getBoolean2(context, WorkoutUtils.decodeToUtf8( "", ""));
      }
      return getBoolean3(context, ENABLED_KEY, false);
   }

   /**
    * Each call reopens the file by name through the returned context.
    */
   public static synchronized SharedPreferences getPrefs(Context context) {
      return ContextExtensionsKt
              .moveToDeviceProtectedStorage(context, WorkoutUtils.decodeToUtf8( "", ""))
              .getSharedPreferences(WorkoutUtils.decodeToUtf8( "", ""), Context.MODE_PRIVATE);
   }

   /**
    * The default comes before the key here.
    */
   public static synchronized int getInt2(Context context, int defValue, String key) {
      return getPrefs(context).getInt(key, defValue);
   }


   /**
    * The value is applied in the background, then AppPrefs stamps the key with the current time.
    * No stamp is written while the app context is not yet set.
    */
   public static synchronized void putBoolean3(Context context, String key, boolean value) {
      getPrefs(context).edit().putBoolean(key, value).apply();
      AppPrefs.INSTANCE.recordTime(key);
   }


   /**
    * Unlike the other puts, this commits synchronously, so the int is on disk before the time is
    * stamped.
    */
   public static synchronized void putInt2(Context context, int value, String key) {
      getPrefs(context).edit().putInt(key, value).commit();
      AppPrefs.INSTANCE.recordTime(key);
   }




   /**
    * A null Long fails on unboxing before anything is written.
    */
   public static synchronized void putLong2(Context context, String key, Long value) {
      getPrefs(context).edit().putLong(key, value).apply();
      AppPrefs.INSTANCE.recordTime(key);
   }

   /**
    * A second file, opened the same way as getPrefs; only setFlag writes to it here.
    */
   public static synchronized SharedPreferences getOtherPrefs(Context context) {
      return ContextExtensionsKt
              .moveToDeviceProtectedStorage(context, WorkoutUtils.decodeToUtf8( "", ""))
              .getSharedPreferences(WorkoutUtils.decodeToUtf8( "", ""), Context.MODE_PRIVATE);
   }

   /**
    * Writes FLAG_KEY without synchronization or a change-time stamp.
    */
   public static void setFlag(Context context, boolean value) {
      getOtherPrefs(context).edit().putBoolean(FLAG_KEY, value).apply();
   }

   /**
    * An absent key gives defValue, which may be null.
    */
   public static synchronized String getString5(Context context, String key, String defValue) {
      return getPrefs(context).getString(key, defValue);
   }

   public static synchronized void putString5(Context context, String key, String value) {
      getPrefs(context).edit().putString(key, value).apply();
      AppPrefs.INSTANCE.recordTime(key);
   }

   /**
    * The unnumbered methods below only forward to the numbered ones with the same arguments.
    * getInt and putInt keep the value-before-key order.
    */
   public static boolean getBoolean(Context context, String key, boolean defValue) {
      return getBoolean3(context, key, defValue);
   }

   public static void putBoolean(Context context, String key, boolean value) {
      putBoolean3(context, key, value);
   }

   public static int getInt(Context context, int defValue, String key) {
      return getInt2(context, defValue, key);
   }

   public static void putInt(Context context, int value, String key) {
      putInt2(context, value, key);
   }

   public static long getLong(Context context, String key) {
      return getLong2(context, key);
   }

   public static void putLong(Context context, String key, long value) {
      putLong2(context, key, value);
   }

   public static String getString(Context context, String key, String defValue) {
      return getString5(context, key, defValue);
   }

   public static void putString(Context context, String key, String value) {
      putString5(context, key, value);
   }

   public static void remove(Context context, String key) {
      remove2(context, key);
   }

   public static SharedPreferences getPreferences(Context context) {
      return getPrefs(context);
   }

   /**
    * Reads a separately named flag, which is false until set.
    */
   public static boolean useNewPayPage(Context context) {
      return getBoolean3(context, "use_new_pay_page", false);
   }
}
