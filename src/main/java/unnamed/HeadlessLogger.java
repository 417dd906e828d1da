/*
 * Static logging helpers under the tag FIAM.Headless, where error and warning always write through
 * Log.e and Log.w, while debug and info first ask Log.isLoggable about their level.
 */
package unnamed;

import android.util.Log;

public class HeadlessLogger {

  public static void debug(String message) {
    if (Log.isLoggable("FIAM.Headless", Log.DEBUG)) {

    }
  }

  public static void error(String message) {
    Log.e("FIAM.Headless", message);
  }

  public static void info(String message) {
    if (Log.isLoggable("FIAM.Headless", Log.INFO)) {

    }
  }

  public static void warning(String message) {
    Log.w("FIAM.Headless", message);
  }

}
