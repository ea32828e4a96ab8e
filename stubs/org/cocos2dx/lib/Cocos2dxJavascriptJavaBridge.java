// Stand-in for Cocos2d-x's Cocos2dxJavascriptJavaBridge (native engine, not served): logs the script it would evaluate.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
