/*
 * Static wrappers over Android Log that put a fixed prefix before each tag and then write error,
 * warning or info entries.
 */
package unnamed;

import android.util.Log;

public class SecurityLog {
  private static final String TAG_PREFIX = "SecurityComp10200300: ";

  public static String formatTag(String tag) {
    // Example: tag "Auth" becomes the prefix followed directly by "Auth"; the only separator is
    // the prefix's own trailing space.
    return TAG_PREFIX + tag;
  }

  public static void debug(String tag, String message) {
    // Debug messages are not logged.
  }

  public static void logErrorWithThrowable(String tag, String message, Throwable tr) {
    Log.e(formatTag(tag), message, tr);
  }

  public static void logError(String tag, String message) {
    Log.e(formatTag(tag), message);
  }

  public static void logInfo(String tag, String message) {
    Log.i(formatTag(tag), message);
  }

  public static void logWarning(String tag, String message) {
    Log.w(formatTag(tag), message);
  }
}
