/*
 * Builds logcat tags with a fixed prefix and writes debug or error lines only when that tag is
 * loggable at the matching level, so a disabled message is never formatted.
 */
package logging;

import android.os.Build;
import android.util.Log;

public final class RuntimeLog {
  /**
   * Below API 26 the tag is cut to 23 characters, e.g. "SchedulerService" gives
   * "TRuntime.SchedulerService" (25) and is cut to "TRuntime.SchedulerServi".
   */
  public static String makeTag(String name) {
    String tag = "TRuntime.".concat(name);
    if (Build.VERSION.SDK_INT >= 26) {
      return tag;
    }
    if (tag.length() > 23) {
      return tag.substring(0, 23);
    }
    return tag;
  }

  /**
   * args has static type Object, so it reaches String.format as a single argument and fills only
   * the first format specifier.
   */
  public static void logDebug(String event, String message, Object args) {
    String tag = makeTag(event);
    if (Log.isLoggable(tag, 3)) {
      Log.d(tag, String.format(message, args));
    }
  }

  public static void logError(String event, String message, Exception error) {
    String tag = makeTag(event);
    if (Log.isLoggable(tag, 6)) {
      Log.e(tag, message, error);
    }
  }
}
