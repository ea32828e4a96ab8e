// Stand-in for Cocos2d-x's Cocos2dxJavascriptJavaBridge (native engine, not served): logs the script it would evaluate.
package org.cocos2dx.lib;

import android.os.Looper;
import android.util.Log;

import org.cocos2dx.javascript.AppActivity;

public class Cocos2dxJavascriptJavaBridge {

    // The JavaScript engine may only be entered from the GL thread.
    public static void evalString(String script) {
        if (Looper.myLooper() != AppActivity.glLooper()) {
            throw new IllegalStateException("evalString called off the GL thread");
        }
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
