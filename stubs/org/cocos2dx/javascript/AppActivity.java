// Stand-in for Cocos2d-x's AppActivity (native engine, not served): a plain Activity with the engine's GL thread.
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class AppActivity extends Activity {
    private static HandlerThread glThread;

    // The engine's one GL thread; there is no GL surface here, so it only runs the tasks it is given.
    public static synchronized Looper glLooper() {
        if (glThread == null) {
            glThread = new HandlerThread("GLThread");
            glThread.setDaemon(true);
            glThread.start();
        }
        return glThread.getLooper();
    }

    public void runOnGLThread(Runnable task) {
        new Handler(glLooper()).post(task);
    }
}
