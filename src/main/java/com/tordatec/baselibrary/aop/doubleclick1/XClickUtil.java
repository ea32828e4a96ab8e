/*
 * Keeps the last accepted click's view and time in static fields shared by all callers. The view
 * is held weakly so it can still be collected.
 */
package com.tordatec.baselibrary.aop.doubleclick1;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

public class XClickUtil {

    private static long mLastClickTime;
    private static WeakReference<View> mLastClickView = new WeakReference<>(null);

    /**
     * 同一 View 在 intervalMillis 内再次点击时返回 true
     */
    public static boolean isFastDoubleClick(View v, long intervalMillis) {
        long time = SystemClock.uptimeMillis();
        // With 1000 ms: a click on A at 0 passes, A at 600 is rejected without moving the time,
        // and A at 1100 passes. A different view always passes.
        if (v == mLastClickView.get() && time - mLastClickTime < intervalMillis) {
            return true;
        }
        mLastClickTime = time;
        mLastClickView = new WeakReference<>(v);
        return false;
    }
}
