package utils;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouterUtils {

    /**
     * Opens the route from the application; once it arrives the path is recorded for back
     * navigation and the callback runs.
     */
    public static void navigate(String path, ArrivalCallback callback) {
        ARouter.getInstance().build(path).navigation(null, postcard -> {
            // Recorded before the callback runs, so the callback sees it through
            // RouteRecorder.getLastArouterPath.
            RouteRecorder.recordPath(path);
            callback.onArrival(postcard);
        });
    }
}
