package app.sdk.core.impl.base.log;

import android.util.Log;

/**
 * Logs of the YSDK modules; the forms without a tag log under "YSDK".
 */
public class Logger {
   private static final String TAG = "YSDK";

   public static void debug(String msg) {
      Log.d(TAG, msg);
   }

   public static void debug(String tag, String msg) {
      Log.d(tag, msg);
   }

   /**
    * There is no info form without a tag.
    */
   public static void info(String tag, String msg) {
      Log.i(tag, msg);
   }

   public static void warn(String msg) {
      Log.w(TAG, msg);
   }

   public static void warn(String tag, String msg) {
      Log.w(tag, msg);
   }

   /**
    * error has only the untagged form, so every error logs under YSDK.
    */
   public static void error(String msg) {
      Log.e(TAG, msg);
   }
}
