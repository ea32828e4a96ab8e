/*
 * Holds static screen figures and two helpers: px2dp divides by the context's current density and
 * rounds, and isPortrait compares the configuration orientation.
 */
package screen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 屏幕尺寸 (BaseApplication.initScreenMetrics 填写) 与方向
 */
public class OrientationUtil {

    public static float density;
    public static int densityDpi;
    public static int widthPixels;
    public static int heightPixels;
    public static int widthDp;
    public static int heightDp;

    public static int px2dp(Context context, int px) {
        // Adding 0.5 before truncating rounds to the nearest value: 110 px at density 3.0 is
        // 36.67, giving 37.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
