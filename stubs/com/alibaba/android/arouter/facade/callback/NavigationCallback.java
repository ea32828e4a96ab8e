// Stand-in for ARouter's NavigationCallback (com.alibaba:arouter-api): told when a route has opened.
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * This has only onArrival. ARouter's interface also has onFound, onLost and onInterrupt.
 */
public interface NavigationCallback {
    void onArrival(Postcard postcard);
}
