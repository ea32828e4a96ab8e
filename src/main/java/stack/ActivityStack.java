/*
 * Static list of live activities plus the current one. Each add must be paired with a remove when
 * the activity ends, or ended activities stay referenced here.
 */
package stack;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 存活的 Activity 列表 (BaseApplication 的生命周期回调维护)
 */
public class ActivityStack {

    private static final List<Activity> activities = new ArrayList<>();

    private static Activity current;

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
        // Also clears current when it is the activity being removed.
        if (current == activity) {
            current = null;
        }
    }

    public static void setCurrent(Activity activity) {
        current = activity;
    }

    /**
     * 退出 APP：结束所有存活的 Activity
     */
    public static void exitApp() {
        // Loops over a copy so removals triggered while finishing cannot disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
