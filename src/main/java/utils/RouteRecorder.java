package utils;

import android.app.Activity;

/**
 * Remembers the screen a back or exit started from and the last route opened through RouterUtils.
 */
public class RouteRecorder {
    private static Activity curActivity;
    private static String lastArouterPath;

    public static void setCurActivity(Activity activity) {
        curActivity = activity;
    }

    public static String getLastArouterPath() {
        return lastArouterPath;
    }

    public static void recordPath(String path) {
        // Recorded only on arrival through RouterUtils, so a navigation that never arrives keeps
        // the previous path.
        lastArouterPath = path;
    }

    public static void onCalroNiaClosed() {
        // Only the activity is cleared; the last path is kept.
        curActivity = null;
    }
}
