// Stand-in for MMKV (com.tencent:mmkv): only initialize; the real one loads a native library a JVM can't.
package com.tencent.mmkv;

import android.content.Context;

public class MMKV {
    public static String initialize(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }
}
