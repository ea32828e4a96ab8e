package app.sdk.core.impl.module.stat.icon;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.ysdk.shell.framework.d;

/**
 * Red points the user has seen: the last_ts read for each red-point id.
 */
public class IconStats {

   private static SharedPreferences prefs() {
      // Both methods share this private file.
      return d.k().e().getSharedPreferences("ysdk_icon_red_points", Context.MODE_PRIVATE);
   }

   public static void markRedPointRead(String id, String ts) {
      // apply writes in the background, but the in-memory value updates at once, so a read right
      // after sees it.
      prefs().edit().putString(id, ts).apply();
   }

   public static boolean hasNewRedPoint(String id, String ts) {
      // An id never marked read counts as new unless ts is also null, since TextUtils.equals(null,
      // null) is true.
      return !TextUtils.equals(ts, prefs().getString(id, null));
   }
}
