// Stand-in for Cocos2d-x's AppActivity (native engine, not served): a plain Activity.
package org.cocos2dx.javascript;

import android.app.Activity;

public class AppActivity extends Activity {

    // There is no GL thread here, so the task runs on the UI thread.
    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }
}
