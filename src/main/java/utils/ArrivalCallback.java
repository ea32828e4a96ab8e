/*
 * Runs with ARouter's Postcard once a navigation has arrived.
 */
package utils;

import com.alibaba.android.arouter.facade.Postcard;

public interface ArrivalCallback {
    void onArrival(Postcard postcard);
}
