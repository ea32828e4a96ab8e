// Stand-in for the Pangle demo's TTAdManagerHolder: the ad SDK stand-in needs no setup.
package com.union_test.toutiao.config;

import android.content.Context;

public class TTAdManagerHolder {
    /**
     * This does nothing. The Pangle demo's version starts the ad SDK here.
     */
    public static void init(Context context) {
    }
}
